package com.talderix.gooutdoors.models

import app.checkin.CustomerRecord
import com.google.gson.annotations.SerializedName
import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PersistedName
import io.realm.kotlin.types.annotations.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A stored customer profile. Queries may name the id either "id" or "customerId".
 */
class Customer : RealmObject {
    @PrimaryKey
    @PersistedName("customerId")
    @SerializedName("customerId")
    var id: Int = 0

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null

    // The name the user gave this profile; it replaces the full name when set.
    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("birthDate")
    var birthDate: RealmInstant? = null

    @SerializedName("individual")
    var isIndividual: Boolean = true

    @SerializedName("isLandOwner")
    var isLandOwner: Boolean = false

    @SerializedName("deedNumber")
    var deedNumber: String? = null

    @SerializedName("hunterCert")
    var hunterCert: CustomerCertificate? = null

    @SerializedName("boaterCert")
    var boaterCert: CustomerCertificate? = null

    @SerializedName("vehicles")
    var customerVehicles: RealmList<CustomerWMAVehicles> = realmListOf()

    @SerializedName("deletedAt")
    var deletedAt: RealmInstant? = null

    @SerializedName("isPrimaryUser")
    var isPrimaryUser: Boolean = false

    @SerializedName("isDefaultHardCard")
    var isDefaultHardCard: Boolean = false

    // Set on a customer whose eNotch tags only the primary user reports; such a customer is left
    // out of the harvest history's customer list.
    @SerializedName("isPrimaryENotchOwnerOnly")
    var isPrimaryENotchOwnerOnly: Boolean = false

    // The biometric login token, kept only on the primary user.
    @SerializedName("token")
    var token: Token? = null

    // MM/dd/yyyy of the last save; null until the customer is first stored.
    @SerializedName("lastSyncDate")
    var lastSyncDate: String? = null

    @PersistedName("isTestMode")
    @SerializedName("isTestMode")
    var testMode: Boolean = false

    val isTestMode: Boolean
        get() = testMode

    fun fullName(): String = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * The display name when one is set and allowed, else the full name.
     */
    fun getName(useDisplayName: Boolean): String =
        if (useDisplayName && !displayName.isNullOrBlank()) displayName!! else fullName()

    fun checkBiometric(): Boolean = token != null

    /**
     * The deed number without blanks, or "" when the customer has none.
     */
    fun getDeedNumberFormatted(config: Config): String =
        deedNumber?.filterNot { it.isWhitespace() } ?: ""

    fun getProfileButtonText(verbiage: String?): String =
        if (isLandOwner) getHunterStringFormatted(null) ?: "" else verbiage ?: ""

    fun getLicenseButtonText(verbiage: String?): String =
        if (isLandOwner) getBoaterStringFormatted(null) ?: "" else verbiage ?: ""

    /**
     * "Hunter Ed: <id>" when a hunter education certificate is on file, else null.
     */
    fun getHunterStringFormatted(config: Config?): String? =
        hunterCert?.certificateId?.takeIf { it.isNotBlank() && it != "0" }?.let { "Hunter Ed: $it" }

    fun getBoaterStringFormatted(config: Config?): String? =
        boaterCert?.certificateId?.takeIf { it.isNotBlank() && it != "0" }?.let { "Boater Ed: $it" }

    fun saveCustomerDemographics(demographics: CustomerDemographics) {
        demographics.firstName?.let { firstName = it }
        demographics.lastName?.let { lastName = it }
        demographics.birthDate?.let { birthDate = it }
        isIndividual = demographics.isIndividual
        isLandOwner = demographics.isLandOwner
        deedNumber = demographics.deedNumber
        hunterCert = demographics.hunterCert
        boaterCert = demographics.boaterCert
        customerVehicles = demographics.vehicles?.toRealmList() ?: realmListOf()
    }

    /**
     * The group check-in row for this customer; eligible while WMA check-ins remain.
     */
    fun toGroupCheckInCustomer(dataManager: AppDataManager): CustomerRecord {
        val checkInsAvailable = dataManager.getCustomerWMAEventAvailableByCID(id)?.eventCheckInsAvailable ?: 0
        return CustomerRecord(id, fullName(), null, false, false, checkInsAvailable > 0, null).apply {
            eligibility = checkInsAvailable
            lastName = this@Customer.lastName
            dateOfBirth = birthDate?.let {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(it.epochSeconds * 1000))
            }
        }
    }
}
