package com.talderix.gooutdoors.views

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talderix.gooutdoors.R

/**
 * The bar under the toolbar that tells of background sync: a spinner while a module syncs, an
 * icon and a message on an error or when offline. Sync work shows it only for jobs tagged to
 * show the banner; forceVisibility shows it regardless.
 */
class SyncBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /** The bar's visibility until something is to be shown. */
        @JvmField
        val defaultState = View.GONE

        /** How long an error message stays before its end action runs. */
        const val ERROR_DURATION = 5000L
    }

    /** Whether the bar is (or is about to be) on screen. */
    @JvmField
    var showing = false

    private val progress = ProgressBar(context)
    private val icon = ImageView(context)
    private val message = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16, 8, 16, 8)
        setBackgroundColor(ContextCompat.getColor(context, R.color.lightest_grey))
        addView(progress, LayoutParams(48, 48))
        addView(icon, LayoutParams(48, 48))
        addView(message, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = 16 })
        message.setTextColor(ContextCompat.getColor(context, R.color.text_default))
        icon.setImageResource(android.R.drawable.ic_popup_sync)
        visibility = defaultState
    }

    /** Runs change with the bar's parent animating the layout change. */
    fun runTransition(change: Runnable) {
        (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        change.run()
    }

    private fun show(text: String, spinning: Boolean) {
        runTransition {
            showing = true
            message.text = text
            progress.visibility = if (spinning) View.VISIBLE else View.GONE
            icon.visibility = if (spinning) View.GONE else View.VISIBLE
            visibility = View.VISIBLE
        }
    }

    fun showSyncing(moduleId: String, showBanner: Boolean) {
        if (showBanner) show("Syncing ${moduleId.toLabel()}…", true)
    }

    fun showError(moduleId: String, showBanner: Boolean, onEnd: () -> Unit) {
        if (!showBanner && moduleId != "PendingOfflineReports") return
        val text = if (moduleId == "PendingOfflineReports") "Harvest reports are waiting to be sent."
        else "Unable to sync ${moduleId.toLabel()}. It will be retried."
        show(text, false)
        postDelayed({ onEnd() }, ERROR_DURATION)
    }

    /** Offline: the data syncs again once the connection is back. */
    fun showRetry() {
        show("No internet connection. Data will sync when you are back online.", false)
    }

    /** Shows the bar whatever the banner setting, then runs block to fill it. */
    fun forceVisibility(block: () -> Unit) {
        visibility = View.VISIBLE
        showing = true
        block()
    }

    fun hide() {
        showing = false
        runTransition { visibility = View.GONE }
    }

    /** "CustomerDraroNex" -> "customer draro nex". */
    private fun String.toLabel(): String = replace(Regex("([a-z])([A-Z])"), "$1 $2").lowercase()
}
