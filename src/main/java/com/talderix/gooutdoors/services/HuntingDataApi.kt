package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Regulation
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

internal interface HuntingDataApi {

    @GET
    suspend fun getHuntingData(
        @Url url: String?
    ): List<Regulation>

    /**
     * The body comes back unparsed, and the caller must read and close it.
     */
    @GET
    suspend fun downloadFileWithDynamicUrlSync(
        @Url fileUrl: String
    ): ResponseBody
}
