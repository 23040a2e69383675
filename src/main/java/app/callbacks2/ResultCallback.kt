package app.callbacks2

import com.talderix.gooutdoors.models.AddressField
import com.talderix.gooutdoors.models.AddressServiceHolder
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.models.Filter
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased.SelectedFilter
import filters.FilterListAdapter

// Generic 2-arg callback: holds two callback-local refs + a kind and dispatches on the kind.
internal class ResultCallback(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Every kind reads only p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // a = CompositeQuestionAdapter, b = CompositeQuestion ; p2 = answer
        0 -> {
            (a as CompositeQuestionAdapter).formAnswer.answers[(b as CompositeQuestion).questionNumber] = p2 as String
            Unit
        }
        // a = FormQuestion, b = FormAdapter ; p2 = selected text
        1 -> {
            val q = a as FormQuestion
            val h = b as FormAdapter
            // The question's current answer is passed as the previous value, and the field is
            // always STATE.
            AddressServiceHolder.addressChangedFunction(q.answer, p2 as String, AddressField.STATE, AddressCallback(q, h, 4))
            Unit
        }
        // a = Filter, b = FilterListAdapter ; p2 = selected value
        2 -> {
            val filter = a as Filter
            val adapter = b as FilterListAdapter
            val sf = SelectedFilter()
            sf.filterIdOrdinal = filter.id.ordinal
            sf.selection = p2 as String
            // Keyed by filter id, so choosing again for the same filter replaces the earlier
            // selection.
            adapter.viewModel.selectedFilters[filter.id] = sf
            Unit
        }
        else -> Unit
    }
}
