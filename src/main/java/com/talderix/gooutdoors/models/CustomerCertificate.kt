package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.EmbeddedRealmObject

/**
 * An education certificate on a customer's record (hunter or boater education).
 */
class CustomerCertificate : EmbeddedRealmObject {
    @SerializedName("certificateId")
    var certificateId: String? = null
}
