/*
 * Checks how GroupWMACheckInViewModel gates a check-in. With no selected event,
 * checkInCheckedInCustomers posts an Error; with one, it posts a Success whose isGroup echoes the
 * flag passed in. The first record in checkIn leads only when others go along, and the rest become
 * the selected members. More than MAX_GROUP_MEMBERS members turns the result back into an Error.
 */
package com.talderix.gooutdoors.modules.wma.viewmodels

import android.app.Application
import app.checkin.CustomerRecord
import app.checkin.Error
import app.checkin.Success
import com.talderix.gooutdoors.models.WMAEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules of the group check-in: who goes along, who leads, and when the check-in may
 * go on to the event's form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupWMACheckInViewModelTest {
    private val viewModel = GroupWMACheckInViewModel()
    private val primary = CustomerRecord(1001, "Avery Lindqvist", null, true, false, true, null)

    private fun member(id: Int) = CustomerRecord(id, "Member $id", null, false, true, true, null)

    @Test
    fun theCheckInGoesOnWithItsEventItsCustomerAndRoomForEveryMember() {
        viewModel.checkIn.value = listOf(primary)
        // No event has been chosen yet, so the check-in is refused.
        viewModel.checkInCheckedInCustomers(false)
        assertTrue(viewModel.eventLiveData.value is Error)

        viewModel.selectedEvent = WMAEvent().apply { id = 22 }
        viewModel.checkInCheckedInCustomers(false)
        assertEquals(false, (viewModel.eventLiveData.value as Success).isGroup)
        // Alone, nobody leads.
        assertNull(viewModel.leaderId())

        // Order matters here: the first record, the primary, is the leader and is left out of
        // selectedMembers.
        viewModel.checkIn.value = listOf(primary, member(1002), member(1003))
        assertEquals(1001, viewModel.leaderId())
        assertEquals(listOf(1002, 1003), viewModel.selectedMembers()!!.map { it.customerId })
        viewModel.checkInCheckedInCustomers(true)
        assertEquals(true, (viewModel.eventLiveData.value as Success).isGroup)

        // One member over the cap: MAX_GROUP_MEMBERS + 1 members with ids from 2001 upward, plus
        // the primary.
        viewModel.checkIn.value = listOf(primary) + (1..GroupWMACheckInViewModel.MAX_GROUP_MEMBERS + 1).map { member(2000 + it) }
        viewModel.checkInCheckedInCustomers(true)
        assertTrue(viewModel.eventLiveData.value is Error)
    }
}
