package com.talderix.gooutdoors.views.viewpager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

/**
 * Registers the home pager's page change callback for as long as owner (the tabs fragment's
 * view) lives.
 */
class HomeViewPagerOnPageSelected(
    owner: LifecycleOwner,
    private val viewPager: ViewPager2,
    private val callback: ViewPager2.OnPageChangeCallback,
    val controller: Any?
) : DefaultLifecycleObserver {

    init {
        viewPager.registerOnPageChangeCallback(callback)
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewPager.unregisterOnPageChangeCallback(callback)
        owner.lifecycle.removeObserver(this)
    }
}
