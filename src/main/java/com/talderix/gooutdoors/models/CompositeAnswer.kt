package com.talderix.gooutdoors.models

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One filled-in set of a composite question: the answer to each sub-question, by question number.
 * A composite question's answer is a JSON list of these.
 */
class CompositeAnswer(
    var answers: MutableMap<Int, String> = HashMap(),
) {
    companion object {
        fun listFromJson(json: String?): List<CompositeAnswer> {
            if (json.isNullOrBlank()) return emptyList()
            return try {
                Gson().fromJson<List<CompositeAnswer>>(json, object : TypeToken<List<CompositeAnswer>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        /**
         * One line per set, its answers in question-number order.
         */
        fun getDisplayFromList(json: String?): String =
            listFromJson(json).joinToString("\n") { set ->
                set.answers.toSortedMap().values.joinToString(", ")
            }

        /**
         * Like getDisplayFromList, with each answer preceded by its sub-question's label.
         */
        fun getFormDisplayFromList(question: FormQuestion): String {
            val labels = compositeQuestionsOf(question).associate { it.questionNumber to it.label }
            return listFromJson(question.answer).joinToString("\n") { set ->
                set.answers.toSortedMap().entries.joinToString(", ") { (number, answer) ->
                    labels[number]?.let { "$it: $answer" } ?: answer
                }
            }
        }

        /**
         * An error message when a required sub-question is left blank in a set, else null.
         */
        fun validateAnswers(question: FormQuestion): String? {
            val sets = listFromJson(question.answer)
            if (sets.isEmpty()) return if (question.isRequired) question.label else null
            val required = compositeQuestionsOf(question).filter { it.isRequired }
            for (set in sets) {
                required.firstOrNull { set.answers[it.questionNumber].isNullOrBlank() }?.let {
                    return "${question.label}\n\nPlease answer ${it.label ?: "every required question"}."
                }
            }
            return null
        }

        private var formProvider: ((Int) -> FormCompositeQuestion?)? = null

        private fun compositeQuestionsOf(question: FormQuestion): List<CompositeQuestion> =
            question.formCompositeQuestionId?.let { id -> formProvider?.invoke(id)?.questions } ?: emptyList()

        /**
         * Lets the answers be checked against the sub-questions of the form shown.
         */
        fun useForm(form: FormInformation?) {
            formProvider = form?.let { info -> { id -> info.formCompositeQuestions.firstOrNull { it.questionId == id } } }
        }
    }
}
