package com.talderix.gooutdoors.modules.harvestReporting.viewmodels.tagBased

import androidx.lifecycle.MutableLiveData
import app.harvest2.SubmissionStatus
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

/**
 * The hunter reporting page: the customers' harvest tags as last synced, and whether reports can
 * be submitted.
 */
class HunterReportingViewModel : GoOutdoorsBaseViewModel() {
    var customerHarvestTags: List<GetCustomerHarvestTagsResponse> = emptyList()
    val status = MutableLiveData<SubmissionStatus>()
}
