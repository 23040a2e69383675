/*
 * Loads a customer by ID into the form, then adjusts the questions flagged hideForIndividuals. For
 * an individual customer, their dependent answers are cleared; otherwise they are removed. The
 * record is submitted only when the config's resume settings are enabled.
 */
package app.harvest

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.FormQuestion

suspend fun customerLoadAction(viewModel: FormFragment, customerId: Int) {
    viewModel.customer = viewModel.dataManager.getCustomerByID(customerId)
    val customerValue: Customer? = viewModel.customer
    val customer = customerValue
    // A null customer lookup falls into the else branch, so the flagged questions are removed.
    if (customer != null && customer.isIndividual) {
        viewModel.form.formQuestions.filter { question: FormQuestion ->
            question.hideForIndividuals
        }.forEach { question ->
            viewModel.formViewModel.clearDependentAnswers(question)
        }
    } else {
        viewModel.form.formQuestions.filter { question: FormQuestion ->
            question.hideForIndividuals
        }.forEach { question ->
            viewModel.formViewModel.removeQuestion(question, true)
        }
    }
    if (viewModel.config?.goOutdoorsGameCheckSettings?.resumeSettings?.enabled == true) {
        // A null customer makes the ID argument the string "null".
        viewModel.formViewModel.submitRecord(
            viewModel.customer?.id.toString(), viewModel.exemptReporting
        )
    }
}
