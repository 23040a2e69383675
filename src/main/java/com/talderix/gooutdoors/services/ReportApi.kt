/*
 * Retrofit calls to caller-given URLs: a POSTed customer report and a PDF download, both marked
 * streaming so their bodies are not buffered in memory, and an image fetch. Only the report call
 * returns the full Response with its status.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.CustomerReportRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ReportApi {

    @POST
    @Streaming
    suspend fun getCustomerReport(
        @Url url: String,
        @Body request: CustomerReportRequest
    ): Response<ResponseBody>


    @GET
    @Streaming
    suspend fun getPDF(@Url url: String): ResponseBody

    @GET
    suspend fun getImage(@Url url: String): ResponseBody

}
