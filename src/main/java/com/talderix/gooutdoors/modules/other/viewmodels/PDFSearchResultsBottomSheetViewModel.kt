package com.talderix.gooutdoors.modules.other.viewmodels

import androidx.lifecycle.MutableLiveData
import app.search.SearchMatch

class PDFSearchResultsBottomSheetViewModel: GoOutdoorsBaseViewModel() {
    /**
     * The hits listed, as the sheet's arguments give them; null without arguments.
     */
    var searchResults: List<SearchMatch>? = null
    /** The hit the user picked from the list. */
    val resultsLoaded = MutableLiveData<SearchMatch?>()
}
