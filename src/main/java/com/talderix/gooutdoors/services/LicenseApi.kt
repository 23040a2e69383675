/*
 * Declares Retrofit POST endpoints for customer, license, reservation, permit, vessel and
 * biometric calls, where each full address comes from the @Url argument rather than the
 * annotation. Non-suspend methods return a Call that the caller must execute or enqueue. Suspend
 * methods return the parsed body directly, and generateAwardPDF returns the raw Response instead.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.AwardPdfRequest
import com.talderix.gooutdoors.models.AwardPermitsResponse
import com.talderix.gooutdoors.models.BiometricResult
import com.talderix.gooutdoors.models.BiometricTokenRequest
import com.talderix.gooutdoors.models.CidResponse
import com.talderix.gooutdoors.models.CustomerAwardPermitsRequest
import com.talderix.gooutdoors.models.CustomerDemographics
import com.talderix.gooutdoors.models.CustomerDemographicsRequest
import com.talderix.gooutdoors.models.CustomerHardCardRequest
import com.talderix.gooutdoors.models.GetCustomerIdResponse
import com.talderix.gooutdoors.models.CustomerLicenseDto
import com.talderix.gooutdoors.models.CustomerLicensesRequest
import com.talderix.gooutdoors.models.CustomerLookupRequest
import com.talderix.gooutdoors.models.CustomerReservationRequest
import com.talderix.gooutdoors.models.CustomerReservationResponse
import com.talderix.gooutdoors.models.CustomerVesselRequest
import com.talderix.gooutdoors.models.CustomerVesselsResponse
import com.talderix.gooutdoors.models.GetCustomerDraroNexResponse
import com.talderix.gooutdoors.models.LoginTokenRequest
import com.talderix.gooutdoors.models.LoginTokenResponse
import com.talderix.gooutdoors.models.OrderIdRequest
import com.talderix.gooutdoors.models.WaterfowlBlind
import com.talderix.gooutdoors.models.WaterfowlBlindRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

// Each endpoint defaults its URL to the one in the global config.
interface LicenseApi {
    /**
     * The default expression is evaluated on each call, so a config that is loaded after startup
     * is picked up without rebuilding this interface.
     */
    @POST() fun getCustomerLicenses (@Body request: CustomerLicensesRequest, @Url url : String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerLicense) : Call<CustomerLicenseDto?>


    @POST() fun getCustomerId (@Body request : CustomerLookupRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerId) : Call<GetCustomerIdResponse?>

    @POST() fun getLoginToken (@Body request: LoginTokenRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getLoginToken) : Call<LoginTokenResponse?>

    @POST() fun getCustomerIdFromOrderId (@Body request: OrderIdRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerIdFromOid) : Call<CidResponse?>

    @POST() fun getCustomerReservation (@Body request: CustomerReservationRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.myReservations) : Call<CustomerReservationResponse?>

    @POST() fun getCustomerWaterfowlBlind (@Body request: WaterfowlBlindRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getWaterFowlBlinds) : Call<List<WaterfowlBlind>?>

    /**
     * As a suspend function, an HTTP error status comes back as a thrown exception rather than a
     * Call for the caller to inspect.
     */
    @POST() suspend fun getCustomerDraroNex (@Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerDraroNex, @Body  request: CustomerHardCardRequest) : GetCustomerDraroNexResponse

    /**
     * Same parameter order as getCustomerDraroNex: name the request argument to keep the default
     * URL.
     */
    @POST() suspend fun getCustomerAwardPermits (@Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerAwardPermits, @Body  request: CustomerAwardPermitsRequest) : AwardPermitsResponse?

    @POST() fun addBiometricToken (@Body request: BiometricTokenRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.addBiometricToken): Call<BiometricResult?>

    /**
     * Unlike the other suspend endpoints, this one takes the request first, so a plain positional
     * call still gets the default URL.
     */
    @POST() suspend fun getCustomerDemographics (@Body request: CustomerDemographicsRequest, @Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerDemographics) : CustomerDemographics?

    @POST() suspend fun getCustomerVessels (@Url url: String? = GlobalConfigHolder.globalConfig?.urls?.getCustomerVehicles, @Body request: CustomerVesselRequest) : CustomerVesselsResponse

    /**
     * Wrapping the result in Response lets the caller read the status code and raw body itself,
     * and a non-2xx reply does not throw here.
     */
    @POST() suspend fun generateAwardPDF (@Url url: String? = GlobalConfigHolder.globalConfig?.urls?.generateCustomerAwardPermit, @Body request: AwardPdfRequest) : Response<ResponseBody?>
}
