/*
 * Creates a new PDF viewer or web page fragment and sets a freshly filled Bundle as its arguments.
 * Neither factory keeps state, so each call is independent.
 */
package com.bumptech.glide

import android.net.Uri
import android.os.Bundle
import app.customer.WebPageFragment
import app.ui2.PdfViewerFragment
import com.braze.ui.support.getQueryParameters

// The app's own members of the R8-merged class c_2 (c_2.kt, a decompiled copy of library code,
// stays out of the build): the factories of its PDF viewer (n) and web page (o) fragments
class c_2 {
    companion object {
        @JvmStatic
        fun n(path: String?, isUrl: Boolean, showDownload: Boolean): PdfViewerFragment {
            val frag = PdfViewerFragment()
            val bundle = Bundle()
            // When isUrl is true and some query value begins with "http", that value is stored as
            // the path instead of the full URL. If no value matches, the full URL is kept.
            if (isUrl) {
                val uri = Uri.parse(path)
                val childParams: Map<String, String> = uri.getQueryParameters()
                var childPath: String? = null
                for (value in childParams.values) {
                    // The check is case-sensitive, and it also matches "https". The first matching
                    // value in the map's iteration order wins.
                    if (value.startsWith("http", false)) {
                        childPath = value
                        break
                    }
                }
                if (childPath != null) {
                    bundle.putString("path", childPath)
                } else {
                    bundle.putString("path", path)
                }
            } else {
                bundle.putString("path", path)
            }

            // is_url keeps the value the caller passed, even when the path was replaced by a query
            // value.
            bundle.putBoolean("is_url", isUrl)
            bundle.putBoolean("show_download", showDownload)
            frag.arguments = bundle

            return frag
        }

        @JvmStatic
        fun o(url: String? = null, params: HashMap<*,*>? = null, showCha: Boolean = false, loginRedirectUrl: String? = null, performRedirect: Boolean = false): WebPageFragment {
            val frag = WebPageFragment()
            val bundle = Bundle()
            bundle.putString("url_override", url)
            bundle.putBoolean("show_cha", showCha)
            bundle.putString("login_redirect_url", loginRedirectUrl)
            bundle.putBoolean("perform_redirect", performRedirect)
            // where_from is always null, and headers is null whenever params is null.
            bundle.putString("where_from", null)
            bundle.putSerializable("headers", params)

            frag.arguments = bundle
            return frag
        }
    }
}
