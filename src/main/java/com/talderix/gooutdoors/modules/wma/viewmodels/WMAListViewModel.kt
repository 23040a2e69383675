package com.talderix.gooutdoors.modules.wma.viewmodels

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.checkin.CheckInStatus
import app.checkin.WmaInfo
import com.talderix.gooutdoors.models.CustomerWMAEvent
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.utilities.AppUtils
import eventtree.flattenEvents
import io.realm.kotlin.ext.toRealmList
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The WMA event list (WMAListFragment) and its filter sheet (WmaEventsFragment) and location
 * picker (WMAListFragment2), shared through the activity: the events, the chosen customer's
 * check-ins and the filters.
 */
class WMAListViewModel : GoOutdoorsBaseViewModel() {
    @JvmField val loading = MutableLiveData(false)
    // An event the user checks in to while offline sign-in is on.
    @JvmField val offlineSignInEvent = MutableLiveData<WMAEvent?>()
    // The customer spinner's value id.
    @JvmField val selectedValueId = MutableLiveData<String?>()
    val customerId: MutableLiveData<String?> get() = selectedValueId

    // The event whose check-in button was pressed.
    val selectedEvent = MutableLiveData<WMAEvent?>()
    // A location whose map button was pressed.
    val mapRequest = MutableLiveData<Intent?>()

    // All root locations with their events and sub-locations.
    val parentEvents = MutableLiveData<List<WMAParentEvent>>()
    // The locations shown after filtering, each with its matching events.
    val selectedEvents = MutableLiveData<List<WMAParentEvent>>()

    val filtersChanged = MutableLiveData(false)
    var searchText: String? = null
    val startDate = MutableLiveData<LocalDateTime>()
    val endDate = MutableLiveData<LocalDateTime>()
    val startDateText: LiveData<String?> = startDate.map { it?.toLocalDate()?.toString() }
    val endDateText: LiveData<String?> = endDate.map { it?.toLocalDate()?.toString() }
    val selectedParentName = MutableLiveData<String?>("")
    val showCheckedOut = MutableLiveData(false)
    val wmaNextButtonClickEvent = MutableLiveData(false)

    // The chosen customer's check-ins, pending offline check-ins and check-ins left.
    var customerEvents: List<CustomerWMAEvent> = emptyList()
    var pendingEventIds: Set<Int> = emptySet()
    var checkInsAvailable: Int? = null

    /**
     * Takes the chosen customer's check-ins (as fetched, or else as stored), pending offline
     * check-ins and check-ins left, then filters again.
     */
    fun loadCustomer(cid: Int?, fetched: List<CustomerWMAEvent>?) {
        if (cid != null) {
            customerEvents = fetched ?: dataManager.getCustomerWMAEvent(cid)
            pendingEventIds = dataManager.getAllOfflineWMASubmissions()
                .filter { it.customerId == cid }.map { it.eventId }.toSet()
            checkInsAvailable = dataManager.getCustomerWMAEventAvailableByCID(cid)?.eventCheckInsAvailable
        } else {
            customerEvents = emptyList()
            pendingEventIds = emptySet()
            checkInsAvailable = null
        }
        applyFilters()
    }

    fun getCheckInStatus(eventId: Int): CheckInStatus {
        val event = parentEvents.value?.flattenEvents()?.firstOrNull { it.id == eventId }
        return when {
            event != null && !event.checkInRequired -> CheckInStatus.NotRequired
            eventId in pendingEventIds -> CheckInStatus.OfflineSubmissionPending
            customerEvents.any { it.eventId == eventId && it.checkOutDate == null } -> CheckInStatus.CheckOut
            checkInsAvailable == 0 -> CheckInStatus.MaxCheckInReached
            else -> CheckInStatus.CheckIn
        }
    }

    /**
     * Keeps the events under the chosen location whose name holds the search text, that run in
     * the chosen dates and, unless checked-out events are shown, that the customer has not
     * checked out of.
     */
    fun applyFilters() {
        val roots = parentEvents.value ?: emptyList()
        val parentName = selectedParentName.value
        val scope = if (parentName.isNullOrEmpty()) roots
        else roots.firstNotNullOfOrNull { it.getPathFromParentName(parentName)?.lastOrNull() }?.let { listOf(it) } ?: emptyList()
        val search = searchText?.trim().orEmpty()
        val from = startDate.value?.atZone(ZoneId.systemDefault())?.toEpochSecond()
        val to = endDate.value?.atZone(ZoneId.systemDefault())?.toEpochSecond()
        val checkedOut = customerEvents.filter { it.checkOutDate != null }.map { it.eventId }.toSet()
        val result = ArrayList<WMAParentEvent>()
        fun visit(location: WMAParentEvent) {
            val events = location.wmaEvents.filter { event ->
                (search.isEmpty() || event.displayName?.contains(search, true) == true
                        || location.locationName?.contains(search, true) == true) &&
                        (event.isYearRound || ((to == null || (event.eventStartDate?.epochSeconds ?: Long.MIN_VALUE) <= to) &&
                                (from == null || (event.eventEndDate?.epochSeconds ?: Long.MAX_VALUE) >= from))) &&
                        (showCheckedOut.value == true || event.id !in checkedOut)
            }
            if (events.isNotEmpty()) {
                result.add(WMAParentEvent().apply {
                    locationId = location.locationId
                    parentLocationId = location.parentLocationId
                    locationName = location.locationName
                    latitude = location.latitude
                    longitude = location.longitude
                    wmaEvents = events.toRealmList()
                })
            }
            location.childEvents.forEach { visit(it) }
        }
        scope.forEach { visit(it) }
        selectedEvents.value = result
    }

    /**
     * The offline sign-in's request for the check-in: a check-out is dated now, an event that needs
     * no check-in is checked in and out now, any other a check-in now.
     */
    fun signInRequest(info: WmaInfo, context: Context): SaveWMAEventRequest {
        val request = SaveWMAEventRequest.fromWMAInfo(info, context)
        val now = AppUtils.formatDate(Date(), "yyyy-MM-dd'T'HH:mm:ss")
        when (info.status) {
            CheckInStatus.CheckOut -> request.checkOutDate = now
            CheckInStatus.NotRequired -> { request.checkInDate = now; request.checkOutDate = now }
            else -> request.checkInDate = now
        }
        return request
    }

    fun statusText(): String {
        val count = selectedEvents.value?.sumOf { it.wmaEvents.size } ?: 0
        val place = selectedParentName.value?.takeIf { it.isNotEmpty() } ?: "all locations"
        return "$count events at $place"
    }

    fun clearSearch() {
        searchText = null
        filtersChanged.value = true
    }

    /**
     * Asks for directions to the location in a maps app.
     */
    fun callGoogleMap(parentEvent: WMAParentEvent) {
        val lat = parentEvent.latitude ?: return
        val lng = parentEvent.longitude ?: return
        mapRequest.value = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng(${Uri.encode(parentEvent.locationName ?: "")})"))
    }
}
