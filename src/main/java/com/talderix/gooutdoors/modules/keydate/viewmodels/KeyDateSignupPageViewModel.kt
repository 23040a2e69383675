/*
 * Holds the sign-up page's state as seven Boolean flags: one per field's validity, one for terms
 * acceptance and one for submission, all starting false.
 */
package com.talderix.gooutdoors.modules.keydate.viewmodels

import androidx.lifecycle.MutableLiveData

import com.talderix.gooutdoors.modules.other.viewmodels.GoOutdoorsBaseViewModel

class KeyDateSignupPageViewModel: GoOutdoorsBaseViewModel() {
    /**
     * Each flag starts false and is never changed here, so the form reads as invalid until other
     * code sets its flags.
     */
    val signupNameValid = MutableLiveData<Boolean>().apply { value = false }
    val signupEmailValid = MutableLiveData<Boolean>().apply { value = false }
    val signupPhoneValid = MutableLiveData<Boolean>().apply { value = false }
    val signupAddressValid = MutableLiveData<Boolean>().apply { value = false }
    val signupDobValid = MutableLiveData<Boolean>().apply { value = false }
    val signupTermsAccepted = MutableLiveData<Boolean>().apply { value = false }
    val signupSubmitted = MutableLiveData<Boolean>().apply { value = false }
}
