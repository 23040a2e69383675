package com.talderix.gooutdoors.utilities

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talderix.gooutdoors.MainActivity

/**
 * The activity's navigation state: the selected home tab. A tab click or a pager swipe sets
 * currentNavSelectionLiveData; the ball tab and the title follow it.
 */
class MainActivityViewModel(private val activity: MainActivity) : ViewModel() {

    val currentNavSelectionLiveData = MutableLiveData(MainActivity.defaultIndex)

    fun onNavSelectionChanged(index: Int?) {
        if (index == null) return
        activity.bottomNavBall.select(index)
        val tab = activity.config.tabItems.getOrNull(index) ?: return
        val page = tab.getPageFromConfig(activity.config)
        activity.currentPage = page
        activity.setAppTitle(page?.title ?: tab.title)
    }
}
