/*
 * Declares Retrofit endpoints for the updates list and for per-version update information. Each is
 * addressed by a full URL passed per call through @Url.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.UpdateInformationResponse
import com.talderix.gooutdoors.models.UpdatesRequest
import com.talderix.gooutdoors.models.UpdatesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface UpdatesApi {
    @POST
    suspend fun getUpdatesList(
        @Url url: String?,  // Full URL passed to the API.
        @Body request: UpdatesRequest
    ): UpdatesResponse

    /**
     * Sends Version and Platform as query parameters, and Platform defaults to Android when the
     * caller omits it.
     */
    @GET
    suspend fun getUpdateInformation(
        @Url url: String?,  // Full URL passed to the API.
        @Query("Version") version: String?,
        @Query("Platform") platform: String = "Android"
    ): UpdateInformationResponse
}
