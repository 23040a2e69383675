package com.talderix.gooutdoors.modules.harvestReporting.viewmodels

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.FormResult
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.HarvestRecord
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest
import com.talderix.gooutdoors.models.SaveHarvestRecordResponse
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.ServiceStatus
import com.talderix.gooutdoors.utilities.HarvestReportHelper
import com.talderix.gooutdoors.workers.toHarvestRecordRequest

/**
 * Harvest history (JalroRen) and the feral swine transport: the customer's reported harvests, and
 * the transport report that is saved when the user confirms the stop location.
 */
class JalroRenPageViewModel(val submissionUtilities: HarvestReportHelper) : GoOutdoorsBaseViewModel() {
    /** True for the hog (feral swine) history. */
    var hogHistory: Boolean = false

    val isFeralSwine: Boolean
        get() = hogHistory

    /** The customer chosen in the spinner; null or 0 is every customer. */
    var customerId: Int? = null
    val selectedCustomerId = MutableLiveData<Int?>()

    /** A transport report to save; cleared once saved. */
    val recordToSave = MutableLiveData<SaveHarvestRecordRequest?>()

    /** The confirmation number of the saved transport, until its dialog was shown. */
    val confirmationNumber = MutableLiveData<String?>()

    /** True asks the user to confirm the stop location of the transport. */
    val saveAndShow = MutableLiveData(false)

    val syncStatus = MutableLiveData<ServiceStatus>()

    /** The feral swine transport form, when the config names one and it was synced. */
    val formConfiguration = MutableLiveData<GetFormConfigurationResponse?>()

    fun loadFormConfiguration() {
        val formId = config?.goOutdoorsGameCheckSettings?.feralSwineTransportFormID ?: 0
        formConfiguration.value = if (formId > 0) dataManager.getGameCheckFormsById(formId) else null
    }

    /** The harvest records shown: the chosen customer's (or everyone's), feral swine only for the hog history. */
    fun historyItems(): List<HarvestRecord> {
        val cid = customerId
        val records = if (cid != null && cid != 0) dataManager.getJalroRenByCID(cid) else dataManager.getJalroRen()
        val swineFormId = config?.goOutdoorsGameCheckSettings?.feralSwineTransportFormID ?: 0
        return if (hogHistory) records.filter { it.formId == swineFormId } else records
    }

    fun currentItems(): List<HarvestRecord> = historyItems()

    /** Sends the report; null when it could not be sent. */
    suspend fun saveHarvestRecord(request: SaveHarvestRecordRequest, logError: Boolean): SaveHarvestRecordResponse? {
        val state = gameCheckService.saveHarvestRecordAsync(request.toHarvestRecordRequest(), null, logError) ?: return null
        val duplicate = state.status == FormResult.DUPLICATE || state.status == FormResult.DUPLICATE_CHECK
        return SaveHarvestRecordResponse(state.confirmationNumber, duplicate)
    }
}
