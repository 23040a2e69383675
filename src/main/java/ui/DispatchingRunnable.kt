package ui

import androidx.recyclerview.widget.RecyclerView

/**
 * A runnable posted to a view; kind picks what it does with [target]. Kind 2: once the list is laid
 * out, scrolls the RecyclerView smoothly to [position] (the form question to show).
 */
class DispatchingRunnable(private val position: Int, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as RecyclerView).smoothScrollToPosition(position)
        }
    }
}
