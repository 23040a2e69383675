package com.talderix.gooutdoors.modules.other.viewmodels

import androidx.lifecycle.MutableLiveData

class PDFSearchResultsBottomSheetViewModel: GoOutdoorsBaseViewModel() {
    /**
     * Must be assigned before its first read, because no default is given.
     */
    lateinit var searchResults: MutableList<Any>
    val resultsLoaded = MutableLiveData<Boolean>()
}
