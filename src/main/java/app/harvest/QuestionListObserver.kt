/*
 * Serves as a LiveData observer for the composite question bottom sheet, with the token choosing
 * its job. With token 0 it diffs the view model's question list against the adapter's current
 * items, swaps them in and dispatches the minimal updates. Any other token expects a position and
 * count pair. It scrolls to that position, marks the adapter as changed with the count, rebinds
 * that one item and clears clearPending.
 */
package app.harvest

import androidx.recyclerview.widget.DiffUtil
import com.talderix.gooutdoors.utilities.CustomerDiffCallback

class QuestionListObserver(
    private val owner: CompositeQuestionBottomSheetDialog,
    private val token: Int
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        when (this.token) {
            0 -> {
                run {
                    val viewModel = owner.viewModel
                    // A null list is treated as empty, so every current row is removed.
                    val items = viewModel.questions.value ?: emptyList()
                    val adapter = viewModel.adapter
                    // The diff must be computed against the old adapter.items before they are
                    // replaced two lines below.
                    val result = DiffUtil.calculateDiff(
                        CustomerDiffCallback(adapter.items, items, 1)
                    )
                    adapter.items = items
                    result.dispatchUpdatesTo(adapter)
                }
            }
            else -> {
                run {
                    // Unchecked cast: a value of another type throws ClassCastException here. A
                    // null value does nothing.
                    val index = value as Pair<Int, Int>?
                    if (index != null) {
                        owner.recyclerView?.scrollToPosition(index.first)
                        val adapter = owner.viewModel.adapter
                        val position = index.first
                        val count = index.second
                        // The flags are set before notifyItemChanged so the rebind of that
                        // position can read them.
                        adapter.changed = true
                        adapter.changedCount = count
                        adapter.notifyItemChanged(position)
                        owner.viewModel.clearPending.value = null
                    }
                }
            }
        }
    }
}
