package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList

class CustomerReservationResponse(
    @get:JvmName("customerReservationList")
    @SerializedName("customerReservations") val customerReservations: List<ReservationModal>? = null
) {
    /**
     * The reservations as a list to store; empty when none came back.
     */
    fun getCustomerReservations(): RealmList<ReservationModal> =
        (customerReservations ?: emptyList()).toRealmList()
}
