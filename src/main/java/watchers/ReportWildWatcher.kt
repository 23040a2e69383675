package watchers

import android.text.Editable
import android.text.TextWatcher
import com.talderix.gooutdoors.modules.other.viewmodels.ReportWildViewModel

/**
 * Narrows the report page's options to those whose title holds the typed text (ignoring case):
 * kind 1 the titles (speciesOptions), any other kind the contact methods (countOptions). Empty
 * text shows them all again.
 */
class ReportWildWatcher(private val viewModel: ReportWildViewModel, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val methods = viewModel.config?.reportViolation?.contactMethod?.toList() ?: emptyList()
        val shown = methods.filter { it.title.orEmpty().contains(text, ignoreCase = true) }
        when (kind) {
            1 -> viewModel.speciesOptions.value = shown.map { it.title.orEmpty() }
            else -> viewModel.countOptions.value = shown
        }
    }
}
