package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.HuntApplication
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel
import com.talderix.gooutdoors.services.ServiceStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import handlers.FeeHandler

import categories.ListCategory

import listutils.FeeState

class LicenseViewViewModel: GoOutdoorsBaseViewModel() {
    val licenseNumber = MutableLiveData<String>().apply { value = "" }
    val licenseName = MutableLiveData<String>().apply { value = "" }
    val licenseDate = MutableLiveData<String>().apply { value = "" }
    val licenseImage = MutableLiveData<Customer?>(null)
    val licenseStatus = MutableLiveData<String?>(null)
    val licenseType = MutableLiveData<String?>(null)
    val licenseValid = MutableLiveData<Boolean>().apply { value = false }
    val licenses = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val waterfowlBlinds = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val huntLicenses = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val dayLicenses = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val listOfReservations = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val vessels = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val awardPermits = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val licenseKind = MutableLiveData<Any>().apply { value = ListCategory.License }
    val licenseNote = MutableLiveData<String?>(null)
    val licenseError = MutableLiveData<Throwable?>()
    var licenseActive: Boolean = true
    var selectedIndex: Int = 0
    /** Shown while a hunt award PDF is generated. */
    val isLoading = MutableLiveData<Boolean>(false)
    /** The award permit tapped in the list; cleared once handled. */
    val selectedHuntApplication = MutableLiveData<HuntApplication?>(null)
    /** Counts failed license loads; the fragment shows the network dialog on the second. */
    val errorCount = MutableLiveData<Int>(0)
    /** Sync state of the "APIWorker_LicenseSync" work, fed by [app.customerprofile.syncLicenseList]. */
    val lifecycleOwner = MutableLiveData<ServiceStatus>()
    /** The customer whose QR/Alt# code is shown: follows [licenseImage] once it is set. */
    val barcodeCustomer = MediatorLiveData<Customer>().apply {
        addSource(licenseImage) { customer -> if (customer != null) value = customer }
    }
    /**
     * Handler numbers do not follow field order: feeThree uses 4, feeFive 3 and feeSeven 0. Keep
     * each pairing when reordering.
     */
    val licenseAdapter = FeeHandler(this, 1)
    val waterfowlBlindAdapter = FeeHandler(this, 2)
    val huntLicenseAdapter = FeeHandler(this, 4)
    val dayLicenseAdapter = FeeHandler(this, 6)
    val reservationAdapter = FeeHandler(this, 3)
    val vesselAdapter = FeeHandler(this, 5)
    val awardPermitAdapter = FeeHandler(this, 0)

    init {
        CoroutineScope(Dispatchers.IO)
    }

    companion object {
        // View.GONE for an empty string, otherwise View.VISIBLE
        @JvmStatic
        fun emptyTextVisibility(str: String?): Int {
            // Only the exact empty string hides the view, so whitespace-only text stays visible.
            return if (str == "") 8 else 0
        }
    }

    /** The adapter of list [type] (see FeeHandler), for the tab the user picks. */
    fun adapterFor(type: Int): FeeHandler = listOf(
        awardPermitAdapter, licenseAdapter, waterfowlBlindAdapter, reservationAdapter,
        huntLicenseAdapter, vesselAdapter, dayLicenseAdapter
    )[type]

    fun getLicenseAt(who: Int): License? {
        // feeOne must hold a List of License before this is called. Its initial FeeState.UNKNOWN
        // fails the cast, and a who out of range throws.
        val value = licenses.value
        val licenses = value as List<License>?
        return licenses?.get(who)
    }
}
