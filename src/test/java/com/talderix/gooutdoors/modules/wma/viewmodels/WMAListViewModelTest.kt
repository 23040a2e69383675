/*
 * Tests WMAListViewModel over a fixed tree. East Zone holds Lake Thompson WMA with dated events 11
 * and 12, and Central Zone holds year-round events 22 and 23, of which 23 needs no check-in. The
 * state tests set customerEvents, pendingEventIds and checkInsAvailable directly and read the
 * result of getCheckInStatus. The row test binds the real event item layout, so the button's text,
 * enabled flag and visibility come from that same status through data binding. applyFilters fills
 * selectedEvents from the location, search text, date range and checked-out settings, and
 * signInRequest builds a request whose dates follow the status.
 */
package com.talderix.gooutdoors.modules.wma.viewmodels

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding.WmaEventItemBinding
import app.checkin.CheckInStatus
import app.checkin.WmaInfo
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.AppConfig
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.services.dataManagerHolding
import com.talderix.gooutdoors.utilities.AppUtils
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmInstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDateTime

/** The WMA list's rules: an event's check-in state, its row's button, the filters and the sign-in request. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WMAListViewModelTest {
    /**
     * A null start makes the event year-round. Otherwise the local date-time is read as UTC
     * seconds: 2026-09-01T00:00:00 becomes a RealmInstant at that second with zero nanoseconds.
     */
    private fun event(id: Int, name: String, start: String? = null, required: Boolean = true) = WMAEvent().apply {
        this.id = id
        displayName = name
        checkInRequired = required
        isYearRound = start == null
        eventStartDate = start?.let { RealmInstant.from(LocalDateTime.parse(it).toEpochSecond(java.time.ZoneOffset.UTC), 0) }
    }

    /**
     * JUnit makes a new test instance for each test, so this tree and its view model start fresh
     * every time.
     */
    private val viewModel = WMAListViewModel().apply {
        parentEvents.value = listOf(WMAParentEvent().apply {
            locationName = "East Zone"
            childEvents = realmListOf(WMAParentEvent().apply {
                locationName = "Lake Thompson WMA"
                wmaEvents = realmListOf(event(11, "Waterfowl Check-In", "2026-09-01T00:00:00"), event(12, "Upland Check-In", "2026-10-15T00:00:00"))
            })
        }, WMAParentEvent().apply {
            locationName = "Central Zone"
            wmaEvents = realmListOf(event(22, "Prairie Dog Sign-In"), event(23, "Hiking", required = false))
        })
    }

    /**
     * Builds a customer's check-in record for the event. With out set it also carries a check-out,
     * meaning the visit is over.
     */
    private fun checkedIn(eventId: Int, out: Boolean) = CustomerWMAEvent().apply {
        this.eventId = eventId
        checkInDate = RealmInstant.now()
        if (out) checkOutDate = RealmInstant.now()
    }

    /**
     * Flattens the filtered locations into event ids in list order, so the assertions also fix the
     * order.
     */
    private fun shown() = viewModel.selectedEvents.value!!.flatMap { location -> location.wmaEvents.map { it.id } }

    @Test
    fun aStateFollowsTheEventThenPendingThenOpenCheckInThenCheckInsLeft() {
        // Event 11 is still checked in and 12 has been checked out. Events 22 and 23 both have
        // offline submissions pending.
        viewModel.customerEvents = listOf(checkedIn(11, false), checkedIn(12, true))
        viewModel.pendingEventIds = setOf(23, 22)
        viewModel.checkInsAvailable = 0
        // This shows the order of precedence. 23 is pending yet reports NotRequired, so the
        // event's own rule wins. 22 reports pending ahead of anything else. 11's open check-in
        // gives CheckOut. 12 is finished and, with no check-ins left, gets MaxCheckInReached.
        assertEquals(CheckInStatus.NotRequired, viewModel.getCheckInStatus(23))
        assertEquals(CheckInStatus.OfflineSubmissionPending, viewModel.getCheckInStatus(22))
        assertEquals(CheckInStatus.CheckOut, viewModel.getCheckInStatus(11))
        assertEquals(CheckInStatus.MaxCheckInReached, viewModel.getCheckInStatus(12))
        // With one check-in left, the finished event 12 can be checked into again.
        viewModel.checkInsAvailable = 1
        assertEquals(CheckInStatus.CheckIn, viewModel.getCheckInStatus(12))
    }

    @Test
    fun theRowButtonNamesTheNextStepAndIsOffWhenNoneIsPossible() {
        val context = RuntimeEnvironment.getApplication()
        // Gives the view model a data manager holding the app's own config.json. The file is read
        // from the main assets by a path relative to the test's working directory.
        val appConfig = AppUtils.createGson().fromJson(File("../src/main/assets/config.json").readText(), AppConfig::class.java)
        viewModel.dataManager = dataManagerHolding(context, appConfig)
        viewModel.customerEvents = listOf(checkedIn(11, false))
        viewModel.pendingEventIds = setOf(22)
        viewModel.checkInsAvailable = 0
        // Inflates the real row layout with no parent and runs pending bindings at once. The
        // button then holds the state the binding expressions compute for that event and this view
        // model.
        fun row(event: WMAEvent) = DataBindingUtil.inflate<WmaEventItemBinding>(
            LayoutInflater.from(context), R.layout.wma_event_recycled_item, null, false
        ).apply {
            this.event = event
            this.viewModel = this@WMAListViewModelTest.viewModel
            executePendingBindings()
        }.checkInButton
        // Takes events 11, 12, 22 and 23, in that order, out of the tree.
        val events = viewModel.parentEvents.value!!.let { listOf(it[0].childEvents[0].wmaEvents[0], it[0].childEvents[0].wmaEvents[1], it[1].wmaEvents[0], it[1].wmaEvents[1]) }

        val checkOut = row(events[0])
        assertEquals("Check Out", checkOut.text.toString())
        assertTrue(checkOut.isEnabled)
        val noneLeft = row(events[1])
        assertEquals("Check In", noneLeft.text.toString())
        assertFalse(noneLeft.isEnabled)
        val pending = row(events[2])
        assertEquals("Pending Submission", pending.text.toString())
        assertFalse(pending.isEnabled)
        // Event 23 needs no check-in, so its row hides the button rather than disabling it.
        assertEquals(View.GONE, row(events[3]).visibility)
    }

    @Test
    fun filtersKeepTheChosenLocationTheSearchedNameTheDatesAndHideCheckedOutEvents() {
        // Event 22 was checked in and then out, so it is left out while showCheckedOut is off.
        viewModel.customerEvents = listOf(checkedIn(22, true))
        viewModel.applyFilters()
        assertEquals(listOf(11, 12, 23), shown())

        viewModel.showCheckedOut.value = true
        // Selecting a location narrows the list to its events: Lake Thompson WMA holds 11 and 12.
        viewModel.selectedParentName.value = "Lake Thompson WMA"
        viewModel.applyFilters()
        assertEquals(listOf(11, 12), shown())

        // The search is trimmed and ignores case, so " upland " matches "Upland Check-In" only.
        viewModel.searchText = " upland "
        viewModel.applyFilters()
        assertEquals(listOf(12), shown())

        viewModel.searchText = null
        viewModel.selectedParentName.value = ""
        // The range runs from September 1 to the end of October 1, and event 11 starts on its
        // first day, so it stays. Event 22 comes back because the location filter is cleared and
        // showCheckedOut is still on from above.
        viewModel.startDate.value = LocalDateTime.parse("2026-09-01T00:00:00")
        viewModel.endDate.value = LocalDateTime.parse("2026-10-01T23:59:59")
        viewModel.applyFilters()
        // Event 12 starts after the chosen days; year-round events are always in.
        assertEquals(listOf(11, 22, 23), shown())
    }

    @Test
    fun aSignInRequestIsDatedByWhatItDoes() {
        val context = RuntimeEnvironment.getApplication()
        // A CheckIn request carries the status name as eventState and no check-out date. A
        // CheckOut request has no check-in date. A NotRequired pass-through gets the same time for
        // both.
        val checkIn = viewModel.signInRequest(WmaInfo(1001, 22, "Prairie Dog Sign-In", CheckInStatus.CheckIn), context)
        assertEquals(CheckInStatus.CheckIn.name, checkIn.eventState)
        assertNull(checkIn.checkOutDate)
        val checkOut = viewModel.signInRequest(WmaInfo(1001, 22, "Prairie Dog Sign-In", CheckInStatus.CheckOut), context)
        assertNull(checkOut.checkInDate)
        val passing = viewModel.signInRequest(WmaInfo(1001, 23, "Hiking", CheckInStatus.NotRequired), context)
        assertEquals(passing.checkInDate, passing.checkOutDate)
    }
}
