/*
 * Declares one Retrofit GET whose full address comes from the url argument, with the date,
 * coordinates and day count sent as string query parameters.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.SolarLunarResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SolarLunarApi {
    @GET
    suspend fun getSolarLunarData(
        @Url url: String,
        @Query("year") year: String,
        @Query("month") month: String,
        @Query("day") day: String,
        @Query("lat") latitude: String,
        @Query("lng") longitude: String,
        @Query("multidays") multidays: String
    ): SolarLunarResponse
}
