/*
 * Whatever the kind, it stores the address it receives as the question's answer and reports it to
 * the owning FormAdapter's view model.
 */
package app.callbacks2

import com.talderix.gooutdoors.models.FormQuestion

class AddressCallback(val question: FormQuestion, val owner: FormAdapter, val kind: Int) : (String)->Unit {
    override fun invoke(address: String) {
        when(kind) {
            0 -> {
                // question.answer is set before onAnswerChanged, so the question already holds the
                // new address when the view model is notified.
                question.answer = address
                owner.viewModel.onAnswerChanged(question, address)
            }
            1 -> {
                question.answer = address
                owner.viewModel.onAnswerChanged(question, address)
            }
            2 -> {
                question.answer = address
                owner.viewModel.onAnswerChanged(question, address)
            }
            else -> {
                question.answer = address
                owner.viewModel.onAnswerChanged(question, address)
            }
        }
    }
}
