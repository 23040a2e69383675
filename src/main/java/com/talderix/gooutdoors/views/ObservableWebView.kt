package com.talderix.gooutdoors.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the web page and pop-up screens.
 */
class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var onScrollChangedCallback: ((WebView, Int) -> Unit)? = null

    /** [callback] gets the view and its new top scroll position on each scroll. */
    fun setOnScrollChangedCallback(callback: ((WebView, Int) -> Unit)?) {
        onScrollChangedCallback = callback
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.invoke(this, t)
    }
}
