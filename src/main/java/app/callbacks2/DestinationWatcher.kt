package app.callbacks2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DestinationWatcher(val field: EditText, val owner: FormAdapter, val index: Int, val kind: Int) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // The emptiness check reads the field itself rather than s.
            0 -> if(field.text.toString() != "") owner.viewModel.setAdditionalAnswer(index, "DestinationAddress2", "$s")
            1 -> if(field.text.toString() != "") owner.viewModel.setAdditionalAnswer(index, "DestinationCity", "$s")
            else -> if(field.text.toString() != "") owner.viewModel.setAdditionalAnswer(index, "DestinationZipCode1", "$s")
        }
    }
}
