package app.harvestreport

import androidx.lifecycle.MutableLiveData
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The exempt hunter's harvest report page: the exempt hunter forms that can be reported, and the
 * customers allowed to submit the form picked.
 */
class HarvestReportViewModel : GoOutdoorsBaseViewModel() {
    /** The exempt hunter forms, in the order the config lists them. */
    val reports = MutableStateFlow<List<GetFormConfigurationResponse>>(emptyList())

    /** The customers allowed to submit the form picked, by customer id (their names). */
    val authorizedUsers = MutableStateFlow<Map<Int, String>>(emptyMap())

    /** Customer id to the harvest form ids their linked licences allow. */
    val linkedLicenseFormIds = MutableStateFlow<Map<Int, List<Int>>>(emptyMap())

    /** Set to the action to go on with when the primary user may not submit the form picked. */
    val primaryUserWarning = MutableLiveData<Any?>()

    val adapter: ScreenItemAdapter by lazy { ScreenItemAdapter(this) }

    /** Loads the synced exempt hunter forms named by the config. */
    fun loadReports() {
        val ids = config?.goOutdoorsGameCheckSettings?.exemptHunterReport?.exemptHunterFormList.orEmpty()
        reports.value = ids.mapNotNull { dataManager.getGameCheckFormsById(it) }
        linkedLicenseFormIds.value = dataManager.getCustomerLicenses().getCustomersRestrictedHarvestForms(config)
    }
}
