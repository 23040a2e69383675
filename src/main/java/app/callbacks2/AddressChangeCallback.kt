/*
 * Forwards a state selection to AddressServiceHolder, passing the previous answer, the chosen text
 * and a kind 0 CallbackDispatcher built from the adapter and question; the list argument is
 * ignored.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.AddressField
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.CompositeQuestion
import kotlin.jvm.internal.Ref

internal class AddressChangeCallback(
    private val previousAnswer: Ref.ObjectRef<*>,
    private val questionAdapter: CompositeQuestionAdapter,
    private val question: CompositeQuestion
) : (List<*>, String) -> Any? {
    override fun invoke(list: List<*>, selectedText: String): Any? {
        // previousAnswer is a shared captured variable read at call time, so each call sees its
        // latest value.
        AddressServiceHolder.addressChangedFunction(
            previousAnswer.element as String?, selectedText, AddressField.STATE,
            CallbackDispatcher(0, questionAdapter, question)
        )
        return Unit
    }
}
