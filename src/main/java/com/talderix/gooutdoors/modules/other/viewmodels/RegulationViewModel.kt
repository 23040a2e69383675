/*
 * Holds the regulation page's state: displayed text, the two handbook list names and an adapter
 * built over this view model.
 */
package com.talderix.gooutdoors.modules.other.viewmodels

import app.ui.adapters.ScreenItemAdapter

import androidx.lifecycle.MutableLiveData

class RegulationViewModel: GoOutdoorsBaseViewModel() {
    /**
     * Typed Any? and starting null, so observers must handle both null and the value's actual
     * type.
     */
    val regulationText = MutableLiveData<Any?>().apply { value = null }
    private val regulationsLoaded = MutableLiveData<Boolean>().apply { value = false }
    /** The two handbook lists offered: position 0 online, position 1 the downloaded copies. */
    val regulationDocument by lazy { MutableLiveData(listOf("Online Handbooks", "Downloaded Handbooks")) }
    val regulationAdapter = ScreenItemAdapter(this)
}
