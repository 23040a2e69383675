/*
 * Retrofit interface that fetches tide data from a full URL given per call.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.TideDataResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface TideDataApi {
    @GET
    suspend fun getTideData(@Url url: String): TideDataResponse
}
