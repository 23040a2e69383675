package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.Hf
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

class CustomerViewBottomSheetDialogViewModel: GoOutdoorsBaseViewModel() {
    val customerName = MutableLiveData<String?>(null)
    /** The sheet item picked; the sheet clears it once the item's action is started. */
    val selectedItem = MutableLiveData<Hf?>(null)
    /**
     * Must be set before its first read, or the read throws. customerName may be null until then.
     */
    lateinit var customer: Customer
}
