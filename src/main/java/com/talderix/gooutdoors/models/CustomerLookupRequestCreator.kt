/*
 * Rebuilds a CustomerLookupRequest from a parcel: eight strings, then one int that becomes a
 * boolean. Any change to that order must be mirrored on the writing side.
 */
package com.talderix.gooutdoors.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a CustomerLookupRequest in the order CustomerLookupRequest.writeToParcel writes it.
 */
class CustomerLookupRequestCreator : Parcelable.Creator<CustomerLookupRequest> {
    override fun createFromParcel(source: Parcel): CustomerLookupRequest = CustomerLookupRequest(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt() != 0
    )

    /**
     * Every slot starts null until filled.
     */
    override fun newArray(size: Int): Array<CustomerLookupRequest?> = arrayOfNulls(size)
}
