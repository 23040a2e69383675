/*
 * Request body naming a customer to look up, sent as JSON through Gson and passed between Android
 * components as a Parcelable or Serializable. Gson uses the @SerializedName keys, so several
 * properties travel under names that differ from the Kotlin ones. writeToParcel fixes the field
 * order that CREATOR must read back.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CustomerLookupRequest(
    @SerializedName("dateOfBirth") val dob:String? = null,
    @SerializedName("lastName") val lastName:String? = null,
    @SerializedName("documentId") val lastFourSSN:String? = null,
    @SerializedName("documentTypeId") var documentTypeId:String? = null,
    @SerializedName("StateID") val stateId:String? = null,
    @SerializedName("encryptedSSN") val encryptedSSN:String? = null,
    @SerializedName("userName") val userName:String? = null,
    @SerializedName("encryptedPassword") val encryptedPassword:String? = null,
    @SerializedName("fullList") var fullList:Boolean = false
): Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the nine fields in declaration order; a matching reader must consume them in exactly
     * this order, or later values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dob)
        dest.writeString(lastName)
        dest.writeString(lastFourSSN)
        dest.writeString(documentTypeId)
        dest.writeString(stateId)
        dest.writeString(encryptedSSN)
        dest.writeString(userName)
        dest.writeString(encryptedPassword)
        // fullList is written as an int, 1 for true and 0 for false.
        dest.writeInt(if(fullList) 1 else 0)
    }

    override fun toString(): String =
        "GetCustomerIdRequest(dob=$dob, lastName=$lastName, lastFourSSN=$lastFourSSN, documentTypeId=$documentTypeId, stateId=$stateId, encryptedSSN=$encryptedSSN, userName=$userName, encryptedPassword=$encryptedPassword, fullList=$fullList)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerLookupRequest> = CustomerLookupRequestCreator()
    }
}
