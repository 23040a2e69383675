package com.sytenix.httpcore.authentication

import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent
import com.sytenix.httpcore.authentication.NetworkCredentialStore.StoreChangedEvent.Action

/**
 * Applies the change described by [event] to this persistent store.
 */
internal suspend fun PersistentNetworkCredentialStore.update(event: StoreChangedEvent) = when(val action = event.action) {
    is Action.CredentialAdded -> add(
        PersistentNetworkCredentialStore.Entry(action.key, action.addedCredential)
    )
    is Action.CredentialUpdated -> add(
        PersistentNetworkCredentialStore.Entry(action.key, action.updatedCredential)
    )
    is Action.AllCredentialsRemoved -> removeAll()
    else -> Unit
}
