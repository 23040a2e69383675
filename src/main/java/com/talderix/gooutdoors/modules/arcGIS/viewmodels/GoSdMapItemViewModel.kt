package com.talderix.gooutdoors.modules.arcGIS.viewmodels

import app.ui.adapters.ScreenItemAdapter
import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
class GoSdMapItemViewModel : GoOutdoorsBaseViewModel() {

    init {
        MutableLiveData<Boolean>().setValue(false)
    }

    /**
     * Read-only List, so callers replace the whole value rather than changing it in place.
     */
    var items: List<Any?> = emptyList()

    /** The tapped category row; ClickActionHandler opens it and sets it back to null. */
    val isLoading: MutableLiveData<Int?> = MutableLiveData(null)

    val mapItemsStore = ScreenItemAdapter(this)

}
