package com.talderix.gooutdoors.modules.profiles.viewmodels

import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.models.Customer
import com.talderix.gooutdoors.models.License
import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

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
    val feeOne = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeTwo = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeThree = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeFour = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeFive = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeSix = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val feeSeven = MutableLiveData<Any>().apply { value = FeeState.UNKNOWN }
    val licenseKind = MutableLiveData<Any>().apply { value = ListCategory.License }
    val licenseNote = MutableLiveData<String?>(null)
    val licenseError = MutableLiveData<String>()
    var licenseActive: Boolean = true
    var selectedIndex: Int = 0
    /**
     * Handler numbers do not follow field order: feeThree uses 4, feeFive 3 and feeSeven 0. Keep
     * each pairing when reordering.
     */
    val feeOneHandler = FeeHandler(this, 1)
    val feeTwoHandler = FeeHandler(this, 2)
    val feeThreeHandler = FeeHandler(this, 4)
    val feeFourHandler = FeeHandler(this, 6)
    val feeFiveHandler = FeeHandler(this, 3)
    val feeSixHandler = FeeHandler(this, 5)
    val feeSevenHandler = FeeHandler(this, 0)

    init {
        CoroutineScope(Dispatchers.IO)
    }

    companion object {
        // View.GONE for an empty string, otherwise View.VISIBLE
        @JvmStatic
        fun emptyTextVisibility(str: String): Int {
            // Only the exact empty string hides the view, so whitespace-only text stays visible.
            return if (str == "") 8 else 0
        }
    }

    fun getLicenseAt(who: Int): License? {
        // feeOne must hold a List of License before this is called. Its initial FeeState.UNKNOWN
        // fails the cast, and a who out of range throws.
        val value = feeOne.value
        val licenses = value as List<License>?
        return licenses?.get(who)
    }
}
