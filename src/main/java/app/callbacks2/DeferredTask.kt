/*
 * Runs one of three deferred actions chosen by the type code, and each branch casts the four
 * untyped slots to the types it needs. Type 0 records a form answer through the adapter's view
 * model. Type 1 passes a transport event to a scheduler. Any other type updates the status shown
 * by one row of a fragment's list. A slot of the wrong type makes its cast fail only when run()
 * executes, so whoever builds the task must fill the slots to match the code.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.QuestionType
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import app.offline.PortalItemsFragment
import status.StatusState
import status.StatusViewHolder

/**
 * The slot meanings differ by type: for 0 they are question, option list, adapter and answer text;
 * for 1 they are scheduler, context, callback and event; otherwise they are fragment, item id, an
 * Int? handed to setState, and the new state.
 */
class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val type: Int
) : Runnable {
    override fun run() {


        when (type) {
            0 -> {
                val question = first as FormQuestion
                val value = fourth as String
                val adapter = third as FormAdapter

                // For a LengthIncrements question, the answer text is an option's valueId, and
                // what gets recorded is that option's asFloat as text. Nothing is recorded when
                // the list is null or no option matches.
                if (question.qType == QuestionType.LengthIncrements) {
                    val options = second as List<CodeTableValue>?
                    if (options != null) {
                        val selected = options.find { it.valueId == value }
                        if (selected != null) {
                            adapter.viewModel.onAnswerChanged(question, selected.asFloat.toString())
                        }
                    }
                } else {
                    // Every other question type records the text exactly as given.
                    adapter.viewModel.onAnswerChanged(question, value)
                }
            }

            1 -> {
                // Branch 1 was DefaultScheduler.schedule's own task, merged into this class: its
                // backend registry, guard and logger are private to the scheduler, so the event
                // is handed to the scheduler's public schedule, which runs that task on its
                // executor and reports to the callback.
                (first as DefaultScheduler).schedule(
                    second as TransportContext,
                    fourth as EventInternal,
                    third as TransportScheduleCallback
                )
            }

            else -> {

                val fragment = first as PortalItemsFragment
                val newState = fourth as StatusState
                val items = fragment.viewModel.items.value
                // index is null only while the items LiveData holds no list yet, and in that case
                // no row is touched.
                val index = items?.indexOfFirst { it.id == second as Long? }
                val layoutPosition: Int? = index
                if (layoutPosition != null) {
                    (fragment.binding.recyclerView.findViewHolderForLayoutPosition(layoutPosition) as? StatusViewHolder)?.setState(
                        third as Int?,
                        newState
                    )
                }
            }
        }

    }
}
