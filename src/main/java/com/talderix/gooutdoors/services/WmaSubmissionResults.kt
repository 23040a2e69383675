/*
 * Holds the outcome of one WMA sign-in, and toString prints its three fields under the name
 * WMASubmissionResults.
 */
package com.talderix.gooutdoors.services

import app.checkin.CheckInStatus

data class WmaSubmissionResults(
    val signInId: Int,
    val eventName: String,
    val eventState: CheckInStatus
){
    override fun toString(): String {
        val infoString = "WMASubmissionResults(signInId=$signInId, eventName=$eventName, eventState=$eventState)"
        return infoString
    }
}
