package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Relates a NetworkCredential to an encodable and decodable value
 */
@Serializable
public sealed class NetworkAuthenticationType {

    /**
     * Indicates username and password credentials (e.g. [PasswordCredential])
     */
    @Serializable
    @SerialName("password")
    public object UsernamePassword: NetworkAuthenticationType()

    /**
     * Indicates client certificate credentials (e.g. [CertificateCredential])
     */
    @Serializable
    @SerialName("certificate")
    public object ClientCertificate: NetworkAuthenticationType()

    /**
     * Indicates server trust credentials (e.g. [com.sytenix.httpcore.authentication.ServerTrust])
     */
    @Serializable
    @SerialName("servertrust")
    public object ServerTrust: NetworkAuthenticationType()
}
