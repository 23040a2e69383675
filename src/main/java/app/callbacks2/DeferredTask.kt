package app.callbacks2

import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.QuestionType
import java.util.logging.Logger
import app.offline.PortalItemsFragment
import status.StatusState
import status.StatusViewHolder

/**
 * The meaning of the four slots depends on type, and each branch casts them to fixed types.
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

                // Length increments record the option's numeric value rather than its id. A null
                // option list or an unmatched id records nothing.
                if (question.qType == QuestionType.LengthIncrements) {
                    val options = second as List<CodeTableValue>?
                    if (options != null) {
                        val selected = options.find { it.valueId == value }
                        if (selected != null) {
                            adapter.viewModel.onAnswerChanged(question, selected.asFloat.toString())
                        }
                    }
                } else {
                    adapter.viewModel.onAnswerChanged(question, value)
                }
            }

            1 -> {
                val transportContext = second as U3.i
                val callback = third as R3.h_2
                val event = fourth as U3.h_2
                val scheduler = first as Z3.b_2
                val logger: Logger = Z3.b_2.f
                try {
                    val backend =
                        scheduler.c.a(transportContext.a)
                    // An unregistered backend name goes to the callback as an
                    // IllegalArgumentException instead of being thrown.
                    if (backend == null) {
                        val message =
                            "Transport backend '" + transportContext.a + "' is not registered"
                        logger.warning(message)
                        callback.b(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (backend as S3.b_2).a(
                            event
                        )
                        (scheduler.e as b4.j_2).r(
                            Z3.a_2(
                                scheduler,
                                transportContext,
                                decoratedEvent,
                                0
                            )
                        )
                        // Success is reported with null only after the event has been handed to
                        // the executor.
                        callback.b(null)
                    }
                } catch (exception: Exception) {
                    // Failures while scheduling go to the callback instead of escaping run().
                    logger.warning("Error scheduling event " + exception.message)
                    callback.b(exception)
                }
            }

            else -> {

                val fragment = first as PortalItemsFragment
                val newState = fourth as StatusState
                val items = fragment.viewModel.items.value
                // A null items list skips the update. An id that is not found gives -1, which is
                // passed on as is.
                val index = items?.indexOfFirst { it.id == second as Long? }
                val layoutPosition: Int? = index
                // Only a holder currently laid out is updated, and a holder of another type is
                // ignored.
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
