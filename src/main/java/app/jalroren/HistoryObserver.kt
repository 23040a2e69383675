/*
 * Serves as an observer callback whose kind picks one of four reactions, each matching an observer
 * that JalroRenFragment registers inline. Kind 0 launches saveRecord for a posted request, and
 * kind 1 shows the success dialog for a confirmation number and clears the swine transport. Kind 2
 * follows the sync status, and other kinds open the coordinate confirm dialog when saveAndShow
 * turns true. Kinds 0, 1 and the last ignore null or false, so the resets these reactions make do
 * not loop.
 */
package app.jalroren

import androidx.lifecycle.lifecycleScope
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.models.LatLongAnswer
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.services.ServiceStatus
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import kotlin.Unit

class HistoryObserver(private val fragment: JalroRenFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (this.kind) {
            0 -> {
                val request = o as SaveHarvestRecordRequest?
                if (request != null) {
                    // Launched in the fragment's lifecycleScope, so the save is cancelled if the
                    // fragment is destroyed.
                    this.fragment.lifecycleScope.launch { saveRecord(fragment, request) }
                }
            }

            1 -> {
                val s = o as String?
                if (s != null) {
                    this.fragment.viewModel.submissionUtilities.showSuccessDialog(
                        this.fragment.activity as MainActivity,
                        this.fragment.viewModel.formConfiguration.value?.formInformation, s, true,
                        false
                    )
                    // The status is set to false before the progress is cleared in a coroutine.
                    this.fragment.dataManager.setSwineTransportStatus(false)
                    this.fragment.lifecycleScope.launch { clearSwineTransport(fragment) }
                    // Resetting to null makes each confirmation number show its dialog once; the
                    // null that follows is skipped.
                    this.fragment.viewModel.confirmationNumber.value = null
                }
            }

            2 -> {
                val d = o as ServiceStatus?
                when (d) {
                    ServiceStatus.Complete,
                    ServiceStatus.CompleteWithError -> {
                        (this.fragment.activity as MainActivity).hideLoadingDialog()
                        this.fragment.adapterLazy.value.updateItems(this.fragment.viewModel.historyItems())
                    }

                    else -> (this.fragment.activity as MainActivity).startDataLoad()
                }
            }

            else -> {
                val b = o as Boolean?
                if (b == true) {
                    val activity = this.fragment.activity as? MainActivity
                    if (activity != null) {
                        val jsonString = LatLongAnswer.newInstance(
                            activity
                        ).toJsonString()
                        val swineTransportFunction =
                            this.fragment.viewModel.formConfiguration.value
                        if (swineTransportFunction != null) {
                            val formInformation = swineTransportFunction.formInformation
                            val name = formInformation?.formType?.name
                            // Null when no question has alias CoordinateStop; it is still handed
                            // to ClickHandler.
                            val question: FormQuestion? =
                                formInformation?.formQuestions?.firstOrNull {
                                    it.alias == "CoordinateStop"
                                }
                            val fragment = this.fragment
                            fragment.submissionUtilities.createConfirmDialog(
                                activity, name, ClickHandler(
                                    fragment, question, jsonString, 0
                                )
                            )?.show()
                        }
                        // Cleared even when no form configuration is loaded, so a later true
                        // reopens the flow; it stays set only when the fragment has no
                        // MainActivity.
                        this.fragment.viewModel.saveAndShow.value = false
                    }
                }
            }
        }
    }
}
