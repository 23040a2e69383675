/*
 * Exercises the filter adapter over a two-root location tree in which East Zone has one child and
 * Central Zone has none. Each pick builds and binds a view holder for one level and fires that
 * spinner's listener directly, so the choice lands in the shared WMAListViewModel's
 * selectedParentName. The test then passes the path that WmaEventsFragment.findPathFor returns to
 * updatePath, which sets how many levels, and so how many spinners, the adapter shows.
 */
package com.talderix.gooutdoors.modules.wma.adapters

import android.app.Application
import android.widget.FrameLayout
import app.checkin.WmaEventsFragment
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.wma.viewmodels.WMAListViewModel
import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The filter sheet's location levels: one spinner a level down the chosen path; a pick names the location the list keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WMAFilterRecyclerViewAdapterTest {
    private val roots = listOf(
        WMAParentEvent().apply {
            locationId = 100
            locationName = "East Zone"
            childEvents = realmListOf(WMAParentEvent().apply { locationId = 1; locationName = "Lake Thompson WMA" })
        },
        WMAParentEvent().apply { locationId = 101; locationName = "Central Zone" }
    )
    private val viewModel = WMAListViewModel()
    private val adapter = WMAFilterRecyclerViewAdapter(roots, viewModel)

    /** Picks the option at index of the level's spinner, as the user would. */
    private fun pick(level: Int, index: Int): List<String> {
        // A fresh holder is created and bound for each pick, so the level it is bound to decides
        // which options its spinner lists.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, level)
        val spinner = holder.binding.spinner1
        // Calling the listener by hand rather than setSelection runs the selection handler
        // synchronously inside the test.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, index, index.toLong())
        // Returns the option labels so each level can be checked: index 0 is the level's "All"
        // entry and the rest are the locations at that level.
        return (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
    }

    @Test
    fun aPickedLocationIsKeptAndAllAtALevelKeepsTheLevelAbove() {
        // With no path chosen yet, only the root level's spinner exists.
        assertEquals(1, adapter.itemCount)
        assertEquals(listOf("All", "East Zone", "Central Zone"), pick(0, 1))
        assertEquals("East Zone", viewModel.selectedParentName.value)

        // Choosing East Zone, which has a child, opens a second level.
        adapter.updatePath(WmaEventsFragment.findPathFor("East Zone", roots))
        assertEquals(2, adapter.itemCount)
        assertEquals(listOf("All in East Zone", "Lake Thompson WMA"), pick(1, 1))
        assertEquals("Lake Thompson WMA", viewModel.selectedParentName.value)

        // The leaf has no children, so the count stays at two levels.
        adapter.updatePath(WmaEventsFragment.findPathFor("Lake Thompson WMA", roots))
        // The last level has no sub-locations: no further spinner.
        assertEquals(2, adapter.itemCount)
        // Index 0 at level 1, "All in East Zone", falls back to the level above, East Zone. "All"
        // at level 0 then clears the selection to an empty name.
        pick(1, 0)
        assertEquals("East Zone", viewModel.selectedParentName.value)
        pick(0, 0)
        assertEquals("", viewModel.selectedParentName.value)
    }
}
