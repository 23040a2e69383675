package com.talderix.gooutdoors.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view of the web page and pop-up screens.
 */
class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
