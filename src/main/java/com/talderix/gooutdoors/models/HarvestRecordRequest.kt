package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * The body of GoOutdoorsApi.saveHarvestRecord: one harvest report as the server takes it.
 */
class HarvestRecordRequest(
    var requestId: String? = null,
    var formId: Int = 0,
    @SerializedName("encryptedCID")
    var encryptedCID: String? = null,
    var exemptHunterCredentials: ExemptHunterCredentials? = null,
    var dateSubmitted: String? = null,
    var harvestTagID: Int? = null,
    var harvestTagTypeID: Int? = null,
    var configurationId: Int? = null,
    var dupeCheck: Boolean? = null,
    var dupeThreshold: Int? = null,
    var appBuild: String? = null,
    var ipAddress: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var md5FormHash: String? = null,
    var postReport: Boolean = true,
    var formResponse: Map<String, String?> = emptyMap(),
    var images: Map<String, SaveHarvestRecordImage> = emptyMap(),
)
