package com.talderix.gooutdoors

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part of android.webkit.WebView's engine (a device's loads the page and reports its progress; the
 * host's loads nothing and reports none): a page the launcher's `@url=` step took the view to ends loaded, as
 * a device's does, so the page's client sees it finish at 100.
 */
@Implements(WebView::class)
class HostWebView : ShadowWebView() {
    /** Set by the launcher when it completes a load for the page. */
    var loaded = false

    @Implementation
    protected fun getProgress(): Int = if (loaded) 100 else 0
}
