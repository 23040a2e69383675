/*
 * Adds one hook to the flexbox layout manager: after RecyclerView finishes a layout pass, an
 * optional no-argument callback runs.
 */
package com.talderix.gooutdoors.views

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * A FlexboxLayoutManager that reports each finished layout pass to onFlexLayoutListener.
 */
class CustomFlexBoxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    var onFlexLayoutListener: (() -> Any?)? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Called after super, so the callback sees the children already placed; its return value
        // is ignored, and nothing runs while it is null.
        onFlexLayoutListener?.invoke()
    }
}
