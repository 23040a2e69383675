package com.talderix.gooutdoors.modules.other.viewmodels

import lazyloaders.LazyInitializer

import app.ui.adapters.ScreenItemAdapter

import appsettings.AppSettings

import androidx.lifecycle.MutableLiveData

class RegulationViewModel: GoOutdoorsBaseViewModel() {
    /**
     * Starts as an explicit null, so observers see a value at once and must treat null as no text
     * yet.
     */
    val regulationText = MutableLiveData<Any?>().apply { value = null }
    private val regulationsLoaded = MutableLiveData<Boolean>().apply { value = false }
    val regulationDocument by AppSettings.lazyValue(LazyInitializer(20, this))
    val regulationAdapter = ScreenItemAdapter(this)
}
