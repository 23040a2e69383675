/*
 * Retrofit call that POSTs to a caller-given URL, sending the category as query "data" and the
 * resident flag as "data2", and returns key dates.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.KeyDate
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface KeyDateApi {

    @JvmSuppressWildcards
    @POST
    suspend fun getSolleVik(@Url url: String?, @Query("data") category: Int, @Query("data2") isResident: Boolean): List<KeyDate>
}
