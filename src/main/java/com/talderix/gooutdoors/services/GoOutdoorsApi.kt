/*
 * Declares the Retrofit calls for harvest tags, harvest records, form ids and configurations,
 * harvest limits and business tags, each sent to a full URL passed with @Url. Default URLs are
 * read from GlobalConfigHolder.globalConfig at call time, so they follow the config that
 * getConfigFromOnline or setConfigFromOnline last published. The two Call-returning methods must
 * be executed by the caller, and the rest suspend.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.CustomerDemographicsRequest
import com.talderix.gooutdoors.models.CustomerJalroRenResponse
import com.talderix.gooutdoors.models.FormCategoryRequest
import com.talderix.gooutdoors.models.FormIdsResponse
import com.talderix.gooutdoors.models.GetBusinessTagsResponse
import com.talderix.gooutdoors.models.GetCustomerHarvestTagsResponse
import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import com.talderix.gooutdoors.models.GetHarvestRulesResponse
import com.talderix.gooutdoors.models.HarvestFormState
import com.talderix.gooutdoors.models.HarvestRecordRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface GoOutdoorsApi {

    @POST
    fun getCustomerHarvestTags(
        @Body request: CustomerDemographicsRequest,
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getHarvestTags
    ): Call<GetCustomerHarvestTagsResponse>

    @POST
    fun getCustomerJalroRen(
        @Body request: CustomerDemographicsRequest,
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerJalroRen
    ): Call<CustomerJalroRenResponse>

    @POST
    suspend fun getFormIDs(
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getFormIds,
        @Body request: FormCategoryRequest
    ): FormIdsResponse

    /**
     * This method has no default URL, so the caller must supply the full one.
     */
    @GET
    suspend fun getFormConfiguration(
        @Url url: String,
    ): GetFormConfigurationResponse

    @GET
    suspend fun getHarvestLimits(
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getHarvestLimits,
    ): GetHarvestRulesResponse

    @GET
    suspend fun getBusinessTags(
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getBusinessTags,
    ): GetBusinessTagsResponse

    /**
     * Returns a Response rather than the bare body, so callers can read the HTTP status and error
     * body.
     */
    @POST
    suspend fun saveHarvestRecord(
        @Body request : HarvestRecordRequest,
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.saveHarvestRecord
    ): Response<HarvestFormState>

    @POST
    suspend fun saveHarvestRecordBulk(
        @Body request : List<HarvestRecordRequest>,
        @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.saveHarvestBulk
    ): Response<List<HarvestFormState>>
}
