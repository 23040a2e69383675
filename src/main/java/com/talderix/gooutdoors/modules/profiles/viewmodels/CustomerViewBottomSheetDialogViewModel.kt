package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

class CustomerViewBottomSheetDialogViewModel: GoOutdoorsBaseViewModel() {
    val customerName = MutableLiveData<String?>(null)
    /**
     * Must be set before its first read, or the read throws. customerName may be null until then.
     */
    lateinit var customer: Customer
}
