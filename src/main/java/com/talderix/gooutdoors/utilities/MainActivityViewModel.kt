package com.talderix.gooutdoors.utilities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.CodeTableValue

/**
 * The activity's navigation state: the selected home tab. A tab click or a pager swipe sets
 * currentNavSelectionLiveData; the ball tab and the title follow it.
 */
class MainActivityViewModel(private val activity: MainActivity) : ViewModel() {

    val currentNavSelectionLiveData = MutableLiveData(MainActivity.defaultIndex)

    /** True asks the screen shown to reload after a report was sent or queued. */
    val refreshScreen = MutableLiveData<Boolean>()

    /** The harvest form's customer picker entries. */
    val spinnerState = MutableLiveData<List<CodeTableValue>>()

    fun setSpinnerState(values: List<CodeTableValue>) {
        spinnerState.value = values
    }

    /** Goes back one screen, as the back button does. */
    fun onBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    fun onNavSelectionChanged(index: Int?) {
        if (index == null) return
        activity.bottomNavBall.select(index)
        val tab = activity.config.tabItems.getOrNull(index) ?: return
        val page = tab.getPageFromConfig(activity.config)
        activity.currentPage = page
        activity.setAppTitle(page?.title ?: tab.title)
    }
}
