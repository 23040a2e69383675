/*
 * Routes edits of a form field into the FormAdapter's view model, choosing the handling by kind.
 * Kind 0 reports the text, or null once it is empty. Kinds 1-4 hand
 * AddressServiceHolder.addressChangedFunction the current answer, the new text and which address
 * part changed, with an AddressCallback that writes the result back. Kind 5 reports after the edit
 * settles. Kind 6 updates a tag number and any other kind a business pin through
 * FormAdapter.updateHarvestTagPin.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import com.talderix.gooutdoors.models.AddressField
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.FieldKind
import com.talderix.gooutdoors.models.FormQuestion

class AddressWatcher(
    val owner: FormAdapter,
    val question: FormQuestion,
    val kind: Int,
) : TextWatcher {
    /**
     * Takes the same arguments with question first, so either order builds the same watcher.
     */
    constructor(question: FormQuestion, owner: FormAdapter, kind: Int) : this(owner, question, kind)

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            5 -> owner.viewModel.onAnswerChanged(question, "$s")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> owner.viewModel.onAnswerChanged(question, if (s?.length!! > 0) s.toString() else null)
            // The callback's kind runs 0-3, one below this watcher's kind, but every
            // AddressCallback kind stores and reports the address the same way.
            1 -> AddressServiceHolder.addressChangedFunction(question.answer, "$s", AddressField.ADDRESS1, AddressCallback(question, owner, 0))
            2 -> AddressServiceHolder.addressChangedFunction(question.answer, "$s", AddressField.ADDRESS2, AddressCallback(question, owner, 1))
            3 -> AddressServiceHolder.addressChangedFunction(question.answer, "$s", AddressField.CITY, AddressCallback(question, owner, 2))
            4 -> AddressServiceHolder.addressChangedFunction(question.answer, "$s", AddressField.ZIPCODE, AddressCallback(question, owner, 3))
            // Kind 5 is handled in afterTextChanged instead.
            5 -> {}
            6 -> FormAdapter.updateHarvestTagPin(owner, s, question, FieldKind.TagNumber)
            else -> FormAdapter.updateHarvestTagPin(owner, s, question, FieldKind.BusinessPin)
        }
    }
}
