/*
 * Holds a wildlife report form's state: two watchers, two option lists built on first read, and
 * note text that starts empty.
 */
package com.talderix.gooutdoors.modules.other.viewmodels

import watchers.ReportWildWatcher

import pageloaders.ReportWildOptions

import androidx.lifecycle.MutableLiveData
import com.talderix.gooutdoors.models.ContactMethod

class ReportWildViewModel: GoOutdoorsBaseViewModel() {
    /**
     * Both watchers share one class and differ only by the second argument, which is 1 here and 0
     * below.
     */
    val speciesWatcher = ReportWildWatcher(this, 1)
    val countWatcher = ReportWildWatcher(this, 0)
    /**
     * lazy takes the options object itself as the initializer, so it is run only when the property
     * is first read.
     */
    val speciesOptions by lazy(ReportWildOptions<MutableLiveData<List<String>>>(this, 0))
    val countOptions by lazy(ReportWildOptions<MutableLiveData<List<ContactMethod>>>(this, 1))
    val reportNotes = MutableLiveData<String>().apply { value = "" }
}
