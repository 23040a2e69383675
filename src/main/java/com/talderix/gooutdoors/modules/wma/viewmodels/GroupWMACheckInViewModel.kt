package com.talderix.gooutdoors.modules.wma.viewmodels

import androidx.lifecycle.MutableLiveData
import app.checkin.CustomerRecord
import app.checkin.Error
import app.checkin.GroupCheckInState
import app.checkin.Loading
import app.checkin.Success
import app.ui.adapters.ScreenItemAdapter
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import eventtree.flattenEvents
import io.realm.kotlin.ext.toRealmList

/**
 * The group check-in dialog (GroupWMACheckInFragment): the checked-in customer first, then the
 * customers that may join; those added go along as the group's members.
 */
class GroupWMACheckInViewModel : GoOutdoorsBaseViewModel() {
    var selectedEvent: WMAEvent? = null
    var adapter: ScreenItemAdapter? = null

    // The rows of the member list.
    val checkIn = MutableLiveData<List<CustomerRecord>?>(emptyList())
    val members: MutableLiveData<List<CustomerRecord>?> get() = checkIn
    val customersLiveData = MutableLiveData<List<CustomerRecord>>()
    val eventLiveData = MutableLiveData<GroupCheckInState>()

    /**
     * All stored events, as one location's.
     */
    fun events(): WMAParentEvent = WMAParentEvent().apply {
        wmaEvents = dataManager.getWMAEvents().flattenEvents().toRealmList()
    }

    // The primary customer and the members added.
    fun members(): List<CustomerRecord>? = checkIn.value?.filter { it.isPrimary || it.isAdded }

    fun selectedMembers(): List<CustomerRecord>? = checkIn.value?.filter { it.isAdded && !it.isPrimary }

    fun hasLeader(): Boolean = checkIn.value?.any { it.isLeader } == true

    // The primary customer leads once anyone was added.
    fun leaderId(): Int? = if (selectedMembers().isNullOrEmpty()) null else checkIn.value?.firstOrNull { it.isPrimary }?.id

    fun isGroupFull(): Boolean = (selectedMembers()?.size ?: 0) >= MAX_GROUP_MEMBERS

    /**
     * Lets the check-in go on to the event's form (GroupWMACheckInFragment loads the members)
     * once there is an event, a customer, and, for a group, room for every member.
     */
    fun checkInCheckedInCustomers(isGroup: Boolean) {
        eventLiveData.value = Loading
        eventLiveData.value = when {
            selectedEvent == null -> Error(IllegalStateException("The event is no longer available."))
            checkIn.value?.none { it.isPrimary } != false -> Error(IllegalStateException("No customer to check in."))
            isGroup && (selectedMembers()?.size ?: 0) > MAX_GROUP_MEMBERS -> Error(IllegalStateException("Too many group members."))
            else -> Success(isGroup)
        }
    }

    companion object {
        const val MAX_GROUP_MEMBERS = 5
    }
}
