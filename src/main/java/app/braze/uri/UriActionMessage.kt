/*
 * Turns a UriAction into a log line when invoked: type 0 reports a skipped local Uri, 1 a
 * BrazeActions Uri, and any other value the channel, Uri, WebView flag and extras.
 */
package app.braze.uri

import kotlin.jvm.internal.Lambda

/**
 * Builds a log message about a [UriAction], chosen by [messageType].
 */
class UriActionMessage(val action: UriAction, val messageType: Int) : Lambda<String>(DEFAULT_FLAGS), Function0<String> {
    override fun invoke(): String =
        when (messageType) {
            0 -> "Not executing local Uri: " + action.uri
            1 -> "Executing BrazeActions uri:\n'" + action.uri + "'"
            else -> "Executing Uri action from channel " + action.channel + ": " + action.uri + ". UseWebView: " + action.useWebView + ". Extras: " + action.extras
        }

    private companion object {
        const val DEFAULT_FLAGS = 0
    }
}
