package com.sytenix.httpcore.authentication

/**
 * Maps this credential to the matching [NetworkAuthenticationType].
 */
internal fun NetworkCredential.toNetworkAuthenticationType() = when (this) {
    is PasswordCredential -> NetworkAuthenticationType.UsernamePassword
    is CertificateCredential -> NetworkAuthenticationType.ClientCertificate
    is ServerTrust -> NetworkAuthenticationType.ServerTrust
}
