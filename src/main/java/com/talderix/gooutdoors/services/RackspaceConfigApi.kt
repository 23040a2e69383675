package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.AppConfig
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * Downloads the app config file from the storage container; the token comes from
 * RackspaceAuthApi.getAuthentication.
 */
interface RackspaceConfigApi {
    @GET
    suspend fun getUpdatedConfig(
        @Header("X-Auth-Token") token: String,
        @Url url: String
    ): AppConfig
}
