/*
 * Retrofit interface fetching the app version from a caller-supplied URL.
 */
package com.talderix.gooutdoors.services

import retrofit2.http.GET
import retrofit2.http.Url

interface VersionApi {
    @GET
    suspend fun getVersion(@Url url: String): AppVersion
}
