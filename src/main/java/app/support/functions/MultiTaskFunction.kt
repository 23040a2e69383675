/*
 * Runs one of five tasks picked by taskIndex. The three captured values are cast to whatever that
 * task expects, so a wrong pairing of index and values fails with ClassCastException at the first
 * cast. Tasks 0 and 4 or higher both return a certificate chain from a CertificateChecker's
 * chainCleaner, and task 3 returns a warning string. Tasks 1 and 2 check an event name and then
 * pass it to a PushManager's dependencies, returning Unit. Nothing is kept between calls, and each
 * invoke reads only the constructor values.
 */
package app.support.functions

import bo.app.c0_2
import bo.app.i1_2
import collections.CollectionSizes
import config.ConfigValueType
import http.Address
import http.CertificateChecker
import http.SessionInfo
import properties.EventProperties
import sdk.EphemeralEventMessage
import sdk.EventLogMessages
import sdk.PushManager
import sdk.WebPageFragment
import text.StringUtils
import utils.ByteCounter
import utils.DataManagerClient
import utils.IndexedMessage
import utils.LogPriority
import utils.Logger
import utils.StaticMessages
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several small tasks, chosen by [taskIndex], on up to three captured values.
 */
class MultiTaskFunction(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val taskIndex: Int
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns the task result for tasks 0 and 3 and the default branch, and Unit for tasks 1 and
     * 2, whose work happens through calls on the PushManager.
     */
    override fun invoke(): Any? {
        // Starts false on every call. Task 1 sets it only for a blank name, and task 2 sets it
        // from the ephemeral-key check.
        var extraPayload = false
        when (taskIndex) {
            0 -> {
                // The !! makes a missing chainCleaner throw here, whereas the default branch falls
                // back to the raw certificates.
                val chainCleaner = (primary as CertificateChecker).chainCleaner!!
                val certificates = (secondary as SessionInfo).peerCertificates()
                // Only the host of the address URL is passed to clean, not the full URL.
                return chainCleaner.clean((tertiary as Address).url.host, certificates)
            }

            1 -> {
                // A null name ends the task with Unit and no log, as do a blank name and a null
                // secondary value below.
                val eventName: String = primary as String? ?: return Unit
                if (StringUtils.isBlank(eventName)) extraPayload = true
                if (extraPayload) {
                    return Unit
                }
                if (secondary as i1_2? == null) {
                    return Unit
                }
                (tertiary as PushManager).dependencies().h().b(eventName, secondary)
                return Unit
            }

            2 -> {
                val storageCache = kotlin.jvm.internal.C_2(0)
                val eventName = primary as String?
                storageCache.b = eventName
                val pushManager = secondary as PushManager
                val serverConfigStorageProvider = pushManager.dependencies().d()
                val dataManagerClient = DataManagerClient.INSTANCE
                if (eventName == null || StringUtils.isBlank(eventName)) {
                    Logger.log(Logger.INSTANCE, dataManagerClient, LogPriority.W, null, StaticMessages.BLANK_EVENT_NAME, 6)
                } else if (!serverConfigStorageProvider.c().contains(eventName)) {
                    val properties = tertiary as EventProperties?
                    if (properties != null) {
                        val propertiesJson = properties.propertiesJSONObject.toString()
                        // Properties larger than 50 KiB are rejected
                        if (ByteCounter.byteSize(propertiesJson) > 51200L) {
                            Logger.log(Logger.INSTANCE, pushManager, LogPriority.W, null, WebPageFragment(storageCache, 1), 6)
                            return Unit
                        }
                    }
                    val sanitizedName = DataManagerClient.sanitize(storageCache.b as String?)
                    storageCache.b = sanitizedName
                    // If the builder yields null, nothing is logged and nothing is queued.
                    val event = bo.app.j_2.h.a(sanitizedName, properties) ?: return Unit
                    val eventKey = storageCache.b as String?
                    if (pushManager.configuration().isEphemeralEventsEnabled()) {
                        Logger.log(Logger.INSTANCE, pushManager, LogPriority.V, null, EventLogMessages.EPHEMERAL_EVENTS_ENABLED, 6)
                        val ephemeralEventKeys = pushManager.configuration().getEphemeralEventKeys()
                        // From here on, extraPayload means the event key is one of the ephemeral
                        // event keys.
                        extraPayload = ephemeralEventKeys.contains(eventKey)
                        Logger.log(
                            Logger.INSTANCE,
                            pushManager,
                            LogPriority.V,
                            null,
                            EphemeralEventMessage(eventKey, ephemeralEventKeys, extraPayload),
                            6
                        )
                    }
                    // Ephemeral events are gated by d().l() alone and others by l().a(event). Only
                    // when the chosen check is true is a c0_2 built from the sanitized name,
                    // properties and event and passed to k().a.
                    if (if (extraPayload) pushManager.dependencies().d().l() else pushManager.dependencies().l().a(event)) {
                        pushManager.dependencies().k().a(
                            c0_2(
                                storageCache.b as String?,
                                properties,
                                event
                            )
                        )
                    }
                    return Unit
                } else {
                    Logger.log(Logger.INSTANCE, dataManagerClient, LogPriority.W, null, IndexedMessage(eventName, 8), 6)
                }
                Logger.log(Logger.INSTANCE, pushManager, LogPriority.W, null, WebPageFragment(storageCache, 0), 6)
                return Unit
            }

            3 -> {
                // The two sentences are joined with no space. For example, key "k" and default 5
                // give "...primary key 'k'.Using default value '5'.".
                val valueType = primary as ConfigValueType?
                val primaryKey = secondary as String?
                return "Unable to find the xml " + valueType + " configuration value with primary key '" + primaryKey + "'." + "Using default value '" + tertiary + "'."
            }

            else -> {
                val cache = (primary as CertificateChecker).chainCleaner
                val certificates = secondary as List<*>
                val cleaned: List<*>?
                if (cache == null) {
                    cleaned = null
                } else {
                    cleaned = cache.clean(tertiary as String?, certificates)
                }
                val chain = if (cleaned == null) certificates else cleaned
                // The initial capacity comes from CollectionSizes.sizeOrDefault with 10 as the
                // fallback. Each element is then cast to X509Certificate, so any other certificate
                // type throws ClassCastException.
                val result = ArrayList<X509Certificate>(CollectionSizes.sizeOrDefault(chain, 10))
                val iterator = chain.iterator()
                while (iterator.hasNext()) {
                    val certificate = iterator.next() as Certificate
                    result.add(certificate as X509Certificate)
                }
                return result
            }
        }
    }
}
