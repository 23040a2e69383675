package com.talderix.gooutdoors.models

import com.talderix.gooutdoors.services.AppDataManager
import io.realm.kotlin.types.EmbeddedRealmObject
import java.net.URI

/**
 * The server addresses of the configuration. baseUrl is the API base; in test mode it is moved to
 * the chosen test environment.
 */
class Urls : EmbeddedRealmObject {
    var baseUrl: String? = null
    var getHarvestTags: String? = null
    var getCustomerJalroRen: String? = null
    var getFormIds: String? = null
    var getFormConfiguration: String? = null
    var getHarvestLimits: String? = null
    var getBusinessTags: String? = null
    var saveHarvestRecord: String? = null
    var saveHarvestBulk: String? = null
    var getCustomerLicense: String? = null
    var getCustomerId: String? = null
    var getLoginToken: String? = null
    var getCustomerIdFromOid: String? = null
    var myReservations: String? = null
    var getWaterFowlBlinds: String? = null
    var getCustomerDraroNex: String? = null
    var getCustomerAwardPermits: String? = null
    var addBiometricToken: String? = null
    var getCustomerDemographics: String? = null
    var getCustomerVehicles: String? = null
    var generateCustomerAwardPermit: String? = null
    var getAllWMAEvents: String? = null
    var getCustomerWMAEvents: String? = null
    var getParticipantLimitForWMAEvent: String? = null
    var saveCustomerWMAEvent: String? = null
    var getUpdatesList: String? = null
    var getUpdateInformation: String? = null
    var getRegulationHandbooks: String? = null
    var getCustomerReports: String? = null
    var keyDateUrl: String? = null
    var solarLunar: String? = null
    var tidePredicition: String? = null
    var birdTrailData: String? = null
    var onlineLicenseLoginUrl: String? = null
    var vesselRenewPage: String? = null
    var autoRenewSettings: String? = null
    var deepLinkForwardURL: String? = null

    /** The API base url, moved to the test environment when test mode is on; empty when none is set. */
    fun getBaseUrl(dataManager: AppDataManager): String {
        val url = baseUrl ?: return ""
        return if (dataManager.isTestMode()) dataManager.getTestEnvironment().constructWebPageUrl(url, null) else url
    }

    /**
     * The environment whose url prefix starts the base url's host, else the first environment of
     * [config]; null when it has none.
     */
    fun getDefaultAppEnvironment(config: Config?): AppEnvironment? {
        val environments = config?.generalSettings?.environments ?: return null
        val host = baseUrl?.let { try { URI(it).host } catch (e: Exception) { null } }
        return environments.firstOrNull { env ->
            val prefix = env.urlPrefix
            host != null && !prefix.isNullOrEmpty() && host.startsWith("$prefix.", true)
        } ?: environments.firstOrNull()
    }
}
