// Stand-in for the unserved map SDK: its process-wide environment (licence, HTTP client,
// authentication, coroutine scope). Requests go to the host they name unless serviceUrlOverride
// (system property "sytenix.serviceUrl") points them at another server, such as the stub server.
package com.sytenix

import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.authentication.AuthenticationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public object ArcGISEnvironment {

    /** The scope in which the SDK runs work that outlives one call. */
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The licence in force; Developer until a valid licence is set. */
    public var license: LicenseInfo = LicenseInfo.developer
        private set

    public val authenticationManager: AuthenticationManager = AuthenticationManager()

    public val arcGISHttpClient: ArcGISHttpClient = ArcGISHttpClient()

    /**
     * A base URL (scheme, host, port) that replaces the one of every request, or null to call the
     * host each request names.
     */
    @Volatile
    public var serviceUrlOverride: String? = System.getProperty("sytenix.serviceUrl")

    /**
     * Applies a licence key. A key can only be checked by the unserved native core, so this
     * stand-in accepts none: the result is Invalid and the licence in force stays.
     */
    public fun setLicense(licenseKey: LicenseKey): LicenseResult =
        LicenseResult(LicenseStatus.Invalid, license)

    /** Applies licence information fetched from a portal, unless it has expired. */
    public fun setLicense(licenseInfo: LicenseInfo): LicenseResult {
        val status = licenseInfo.licenseStatus
        if (status == LicenseStatus.Valid) license = licenseInfo
        return LicenseResult(status, license)
    }
}
