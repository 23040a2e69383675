package com.talderix.gooutdoors.modules.forms.viewmodels

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import ui.form.HarvestUiState

/**
 * The confirmation step of a harvest report: the answered questions to review before the report is
 * sent, the message shown with them, and the user's choice.
 */
class HarvestConfirmationDialogViewModel : GoOutdoorsBaseViewModel() {
    /** The form being reported. */
    lateinit var form: FormInformation

    /** The questions with their answers, in form order. */
    var reviewQuestions: List<FormQuestion> = emptyList()

    /** True shows a pin-drop answer on a map. */
    var showMap = true

    /** The message shown on the confirmation page (a page opens for each one set), and whether it reports a problem. */
    val confirmMessage = HarvestUiState.OutcomeLiveData<String?>()
    val isProblem = MutableLiveData(false)

    /** True when the user asked to submit from the confirmation page. */
    val submitRequested = MutableLiveData(false)

    /** The user's answer on the confirmation page: true to go on, false to go back. */
    val confirmLiveData = HarvestUiState.OutcomeLiveData<Boolean>()

    fun getQuestions(): List<FormQuestion> = reviewQuestions.filter { !it.answer.isNullOrBlank() }

    fun setConfirmMessageCid(message: String?) {
        isProblem.value = false
        confirmMessage.value = message
    }

    fun setConfirmMessageProblem(message: String?) {
        isProblem.value = true
        confirmMessage.value = message
    }
}
