// Stand-in for the unserved map SDK: network credentials (password, client certificate, server
// trust) and the store that holds them by host, keeping a persistent store in step.
package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keeps network credentials in memory by host under a lock and, once the lock is released, passes
 * each change to the optional persistent store as a StoreChangedEvent: add reports an update when
 * the host already had one, and remove reports nothing for an unknown host.
 */
@Serializable
@SerialName("password")
public class PasswordCredential(public val username: String, public val password: String) : NetworkCredential()

@Serializable
@SerialName("certificate")
public class CertificateCredential(public val alias: String) : NetworkCredential()

@Serializable
@SerialName("servertrust")
public object ServerTrust : NetworkCredential()

/** Somewhere credentials outlive the process. */
public interface PersistentNetworkCredentialStore {
    public data class Entry(val key: String, val credential: NetworkCredential)

    public suspend fun add(entry: Entry)

    public suspend fun removeAll()
}

public class NetworkCredentialStore(private val persistentStore: PersistentNetworkCredentialStore? = null) {

    private val credentials = LinkedHashMap<String, NetworkCredential>()

    public fun getCredential(host: String): NetworkCredential? = synchronized(credentials) { credentials[host] }

    public suspend fun add(credential: NetworkCredential, host: String) {
        val previous = synchronized(credentials) { credentials.put(host, credential) }
        val action = if (previous == null) StoreChangedEvent.Action.CredentialAdded(host, credential)
        else StoreChangedEvent.Action.CredentialUpdated(host, credential)
        persistentStore?.update(StoreChangedEvent(action))
    }

    public suspend fun remove(host: String) {
        val removed = synchronized(credentials) { credentials.remove(host) } ?: return
        persistentStore?.update(StoreChangedEvent(StoreChangedEvent.Action.CredentialRemoved(host, removed)))
    }

    public suspend fun removeAll() {
        synchronized(credentials) { credentials.clear() }
        persistentStore?.update(StoreChangedEvent(StoreChangedEvent.Action.AllCredentialsRemoved))
    }

    public class StoreChangedEvent(public val action: Action) {
        public sealed class Action {
            public data class CredentialAdded(val key: String, val addedCredential: NetworkCredential) : Action()
            public data class CredentialUpdated(val key: String, val updatedCredential: NetworkCredential) : Action()
            public data class CredentialRemoved(val key: String, val removedCredential: NetworkCredential) : Action()
            public object AllCredentialsRemoved : Action()
        }
    }
}
