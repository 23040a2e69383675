/*
 * Stores an address string as the answer to one composite question and also keeps it in a shared
 * holder; every selector value runs the same steps.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.CompositeQuestion
import kotlin.jvm.internal.Ref

class AddressCallback2(
    val state: Ref.ObjectRef<Any?>,
    val owner: CompositeQuestionAdapter,
    val question: CompositeQuestion,
    val selector: Int,
) : Function1<Any?, Any?> {
    /**
     * The value must be a String or the cast throws; the holder is updated first, so the watcher's
     * next call passes this value as its first argument.
     */
    override fun invoke(p0: Any?): Any? = when (selector) {
        0 -> {
            val value = p0 as String
            state.element = value
            owner.formAnswer.answers[question.questionNumber] = value
            Unit
        }

        1 -> {
            val value = p0 as String
            state.element = value
            owner.formAnswer.answers[question.questionNumber] = value
            Unit
        }

        2 -> {
            val value = p0 as String
            state.element = value
            owner.formAnswer.answers[question.questionNumber] = value
            Unit
        }

        else -> {
            val value = p0 as String
            state.element = value
            owner.formAnswer.answers[question.questionNumber] = value
            Unit
        }
    }
}
