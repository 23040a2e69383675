/*
 * Declares the Retrofit calls for WMA events. Each one POSTs its request body as JSON to the full
 * address passed as url, which takes the place of a fixed path. Being suspend functions that
 * return the body type, they return the parsed reply directly and throw Retrofit's HttpException
 * on a non-2xx status.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.AllWmaEventsResponse
import com.talderix.gooutdoors.models.AvailabilityResponse
import com.talderix.gooutdoors.models.CustomerWmaEventsRequest
import com.talderix.gooutdoors.models.CustomerWmaEventsResponse
import com.talderix.gooutdoors.models.GetAllWmaEventsRequest
import com.talderix.gooutdoors.models.SaveWMAEventRequest
import com.talderix.gooutdoors.models.SaveWmaEventResponse
import com.talderix.gooutdoors.models.WmaDailyLimitRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface WmaEventService {
    @POST
    suspend fun getAllWMAEvents(@Url url: String?, @Body request: GetAllWmaEventsRequest): AllWmaEventsResponse

    @POST
    suspend fun getCustomerWMAEvents(@Url url: String?, @Body request: CustomerWmaEventsRequest): CustomerWmaEventsResponse

    @POST
    suspend fun getWMADailyParticipantLimit(@Url url: String?, @Body request: WmaDailyLimitRequest?): AvailabilityResponse

    @POST
    suspend fun saveWMAEvent(@Url url: String?, @Body request: SaveWMAEventRequest): SaveWmaEventResponse
}
