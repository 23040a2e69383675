/*
 * Forwards each text change in one address field to the address service, tagged with the field the
 * selector picks, along with a callback that writes the result back. The watcher and the callbacks
 * it creates share one state holder, owner and question, so the value a callback stores is what
 * the next edit passes along first. Only onTextChanged acts; the other two hooks do nothing.
 */
package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import com.talderix.gooutdoors.models.AddressField
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.CompositeQuestion
import kotlin.jvm.internal.Ref

class AddressTextWatcher(
    val state: Ref.ObjectRef<Any?>,
    val owner: CompositeQuestionAdapter,
    val question: CompositeQuestion,
    val selector: Int,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        when (selector) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        when (selector) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    /**
     * Selectors 0, 1 and 2 map to ADDRESS1, ADDRESS2 and CITY; any other value sends ZIPCODE with
     * callback selector 3. state.element must already hold a String, since a null or another type
     * makes the cast throw, and a null text reaches the service as the string "null".
     */
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (selector) {
            0 -> {
                val address = text.toString()
                AddressServiceHolder.addressChangedFunction(
                    state.element as String,
                    address,
                    AddressField.ADDRESS1,
                    AddressCallback2(state, owner, question, 0),
                )
            }

            1 -> {
                val address = text.toString()
                AddressServiceHolder.addressChangedFunction(
                    state.element as String,
                    address,
                    AddressField.ADDRESS2,
                    AddressCallback2(state, owner, question, 1),
                )
            }

            2 -> {
                val address = text.toString()
                AddressServiceHolder.addressChangedFunction(
                    state.element as String,
                    address,
                    AddressField.CITY,
                    AddressCallback2(state, owner, question, 2),
                )
            }

            else -> {
                val address = text.toString()
                AddressServiceHolder.addressChangedFunction(
                    state.element as String,
                    address,
                    AddressField.ZIPCODE,
                    AddressCallback2(state, owner, question, 3),
                )
            }
        }
    }
}
