package com.talderix.gooutdoors.models

import com.google.gson.Gson
import io.realm.kotlin.types.EmbeddedRealmObject
import java.net.URI

/**
 * A server environment selectable in test mode. Its url prefix is the first label of the host
 * name of the environment's web pages (e.g. "test" in test.example.gov).
 */
class AppEnvironment : EmbeddedRealmObject {
    var title: String? = null
    var urlPrefix: String? = null
    var testModeBannerText: String? = null

    fun toJson(): String = Gson().toJson(Plain(title, urlPrefix, testModeBannerText))

    /**
     * Rewrites [url] to this environment: a first host label that is "www" or one of the known
     * [prefixes] is replaced by this urlPrefix, any other host gets the prefix in front. A url
     * without a host, or an environment without a prefix, gives the url unchanged.
     */
    fun constructWebPageUrl(url: String, prefixes: List<String?>?): String {
        val prefix = urlPrefix?.takeIf { it.isNotEmpty() } ?: return url
        val host = try { URI(url).host } catch (e: Exception) { null } ?: return url
        val labels = host.split('.')
        val first = labels.first()
        val known = first.equals("www", true) ||
            prefixes.orEmpty().any { it != null && it.isNotEmpty() && first.equals(it, true) }
        val newHost = if (known && labels.size > 2) (listOf(prefix) + labels.drop(1)).joinToString(".")
        else "$prefix.$host"
        return url.replaceFirst(host, newHost)
    }

    override fun equals(other: Any?): Boolean =
        other is AppEnvironment && other.title == title && other.urlPrefix == urlPrefix

    override fun hashCode(): Int = (title?.hashCode() ?: 0) * 31 + (urlPrefix?.hashCode() ?: 0)

    private class Plain(val title: String?, val urlPrefix: String?, val testModeBannerText: String?)

    companion object {
        /** Null when the text is not an environment in JSON form. */
        fun fromJson(json: String): AppEnvironment? = try {
            Gson().fromJson(json, Plain::class.java)?.let { plain ->
                AppEnvironment().apply {
                    title = plain.title
                    urlPrefix = plain.urlPrefix
                    testModeBannerText = plain.testModeBannerText
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
