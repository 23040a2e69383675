package com.talderix.gooutdoors.modules.forms.viewmodels

import androidx.lifecycle.MutableLiveData
import app.callbacks2.CompositeQuestionAdapter
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.CompositeQuestion
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * The composite question sheet: the sub-questions of one composite question, the sets already
 * answered and the set being entered.
 */
class CompositeQuestionBottomSheetDialogViewModel : GoOutdoorsBaseViewModel() {
    /** The sub-questions, in question-number order. */
    val questions = MutableLiveData<List<CompositeQuestion>>(emptyList())

    /** The answered sets, as the question's answer holds them. */
    val answerSets = MutableLiveData<List<CompositeAnswer>>(emptyList())

    /** A row to redraw: (position, count of sets), cleared once applied. */
    val clearPending = MutableLiveData<Pair<Int, Int>?>()

    val adapter = CompositeQuestionAdapter()

    fun load(subQuestions: List<CompositeQuestion>, answerJson: String?) {
        answerSets.value = CompositeAnswer.listFromJson(answerJson)
        questions.value = subQuestions.sortedBy { it.questionNumber }
    }

    /**
     * Adds the set being entered when it answers something (an empty set is left out); returns an error text when a required
     * sub-question is blank, else null.
     */
    fun addCurrentSet(): String? {
        val current = adapter.formAnswer
        if (current.answers.values.none { it.isNotBlank() }) return null
        questions.value.orEmpty().firstOrNull { it.isRequired && current.answers[it.questionNumber].isNullOrBlank() }?.let {
            return "Please answer ${it.label ?: "every required question"}."
        }
        answerSets.value = answerSets.value.orEmpty() + CompositeAnswer(HashMap(current.answers))
        adapter.formAnswer = CompositeAnswer()
        clearPending.value = Pair(0, answerSets.value.orEmpty().size)
        return null
    }

    fun removeSet(index: Int) {
        answerSets.value = answerSets.value.orEmpty().filterIndexed { i, _ -> i != index }
    }
}
