package com.talderix.gooutdoors.modules.arcGIS.viewmodels

import app.ui.adapters.ScreenItemAdapter
import androidx.lifecycle.L_2
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import state.StateFactory

class GoSdMapItemViewModel : GoOutdoorsBaseViewModel() {

    init {
        L_2<Boolean>().k(false)
    }

    /**
     * Read-only List, so callers replace the whole value rather than changing it in place.
     */
    var items: List<Any?> = emptyList()

    val isLoading: L_2<Boolean?> = StateFactory.create(null)

    val mapItemsStore = ScreenItemAdapter(this)

}
