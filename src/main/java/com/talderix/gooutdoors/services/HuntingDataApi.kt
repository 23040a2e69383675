package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.Regulation
import com.talderix.gooutdoors.models.RegulationExternalList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface HuntingDataApi {

    @GET
    suspend fun getHuntingData(
        @Url url: String?
    ): List<Regulation>

    /**
     * The handbook list: the URL is relative to the base URL the interface was built with.
     */
    @GET
    fun getHuntingRegulationsData(
        @Url url: String
    ): Call<RegulationExternalList?>

    /**
     * The body comes back unparsed, and the caller must read and close it.
     */
    @GET
    suspend fun downloadFileWithDynamicUrlSync(
        @Url fileUrl: String
    ): ResponseBody
}
