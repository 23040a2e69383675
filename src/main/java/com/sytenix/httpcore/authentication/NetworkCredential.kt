package com.sytenix.httpcore.authentication

import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Defines a generic Credential.
 */
@Serializable
public sealed class NetworkCredential : JsonSerializable {
    /**
     * Indicates the credential's validation status.
     */
    public sealed class ValidationStatus {
        /**
         * The credential is valid.
         */
        public object Valid : ValidationStatus()

        /**
         * The credential is invalid.
         */
        public object Invalid : ValidationStatus()

        /**
         * The credentials have not been validated.
         */
        public object NotValidated : ValidationStatus()
    }

    /**
     * Regards a flow representing the credential's validation status.
     * Client's may register to listen to changes to the validation status with contextual status regarding changes.
     * Derived implementations should update this flow upon completion of any validation mechanism i.e. successful or failed authentication.
     */
    @Transient
    internal val validationStatus: MutableStateFlow<ValidationStatus> = MutableStateFlow(ValidationStatus.NotValidated)

    override fun toJson(): String {
        // Encoding as the sealed base type, not the runtime subclass, writes which subclass this
        // is so fromJsonOrNull can restore it; validationStatus is transient and never written.
        return Json.encodeToString<NetworkCredential>(this)
    }

    public companion object {
        /**
         * Creates a credential instance from the given [json].
         * The given [json] must be a JSON representation of a [NetworkCredential].
         *
         * @return The generated instance. Null if the given [json] could not be unmarshalled to an instance.
         */
        public fun fromJsonOrNull(json: String): NetworkCredential? {
            return try {
                // Decoding through the sealed base type lets the recorded subclass pick the
                // concrete credential, and the transient validationStatus starts again at
                // NotValidated.
                Json.decodeFromString<NetworkCredential>(json)
            } catch (e: Throwable) {
                // Malformed JSON, an unknown subclass or any other thrown Throwable gives null
                // instead of propagating.
                null
            }
        }
    }


}
