/*
 * Answers WebView file-picker requests: stores the page's callback on the fragment, then launches
 * a get-content intent for any MIME type.
 */
package app.customer

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class FileChooserChromeClient(
    val fragment: WebPageFragment
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        fragment.fileChooserCallback = filePathCallback
        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.type = "*/*"
        fragment.activityLauncher.launch(pickIntent)
        // True tells WebView the callback will be answered later.
        return true
    }
}
