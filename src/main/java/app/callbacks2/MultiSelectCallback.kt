/*
 * Turns multi-select spinner results into a question answer in one of two modes, fixed by which
 * public constructor is used. Mode 0 maps the selected indexes to code-table value ids joined with
 * "|" and writes them at once through setYesNoAnswer. Mode 1 takes the display string and posts a
 * DeferredTask to the binding's root view, so the write runs later on the UI thread. Both modes
 * skip the write when the current value and the new result are both empty.
 */
package app.callbacks2

import android.util.Log
import app.binding.FieldHolder
import com.talderix.gooutdoors.models.CodeTableValue
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.MainApplication

/**
 * Receives multi-select spinner selections and stores them as the question's answer.
 */
class MultiSelectCallback private constructor(
    private val _kind: Int,
    private val currentTextValue: String?,
    private val binding: FieldHolder,
    private val question: FormQuestion,
    private val codeTableValues: List<CodeTableValue>,
    private val adapter: FormAdapter,
) : (Any?, Any?) -> Unit {

    constructor(
        codeTableValues: List<CodeTableValue>,
        currentTextValue: String?,
        adapter: FormAdapter,
        question: FormQuestion,
        binding: FieldHolder,
    ) : this(0, currentTextValue, binding, question, codeTableValues, adapter)

    /**
     * Taking an ArrayList here is what makes the ArrayList cast in mode 1 succeed. Mode 0 never
     * performs that cast.
     */
    constructor(
        currentTextValue: String?,
        binding: FieldHolder,
        question: FormQuestion,
        codeTableValues: ArrayList<CodeTableValue>,
        adapter: FormAdapter,
    ) : this(1, currentTextValue, binding, question, codeTableValues, adapter)

    override fun invoke(p1: Any?, p2: Any?) {
        when (this._kind) {
            0 -> {
                // The cast is unchecked, so p1 must be a list of Ints. p2 is ignored in this mode.
                val selected = p1 as List<Int>
                // Positions are shifted by one: a selected index k picks the list entry at k + 1,
                // so entry 0 is never included. For example, a selection of [0, 2] over four
                // values joins the ids of entries 1 and 3 as "id1|id3". An empty selection gives
                // an empty answer.
                val answer = codeTableValues.filterIndexed { i, _ ->
                    selected.contains(i - 1)
                }.joinToString("|") {
                    it.valueId
                }
                val content = "answer = " + answer
                if (MainApplication.isInitialized() && AppDataManager(MainApplication.instance).shouldLogData()) {
                    Log.i("FormAdapter", content)
                }
                // The answer is written when it is non-empty, or to clear a non-empty current
                // value. The last argument is true only for a non-empty answer.
                if ((currentTextValue != null && currentTextValue.length > 0) || (answer.length > 0)) {
                    adapter.setYesNoAnswer(answer, question, binding, answer.length > 0)
                }
            }
            else -> {
                // In this mode p1 is ignored, and p2 must be a non-null String.
                val displayString = p2 as String
                if ((currentTextValue != null && currentTextValue.length > 0) || (displayString.length > 0)) {
                    binding.root.post(
                        DeferredTask(question, codeTableValues as ArrayList<CodeTableValue>, adapter, displayString, 0)
                    )
                }
            }
        }
    }
}
