package com.talderix.gooutdoors.utilities

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import app.callbacks.ActionHandler

/**
 * Follows the default network and reports each change to [connection] (the MainActivity)
 * through ActionHandler kind 11: true when a network comes, false when it is lost.
 */
class ConnectionStateMonitor(val connection: Context) : ConnectivityManager.NetworkCallback() {

    private val manager = connection.getSystemService(ConnectivityManager::class.java)
    /** The last change: true when a network came, false when it was lost. */
    val status = MutableLiveData<Boolean>()

    fun register() {
        manager?.registerDefaultNetworkCallback(this)
    }

    fun unregister() {
        try {
            manager?.unregisterNetworkCallback(this)
        } catch (e: IllegalArgumentException) {
            // Not registered.
        }
    }

    override fun onAvailable(network: Network) {
        status.postValue(true)
        ActionHandler(11, this).invoke(true)
    }

    override fun onLost(network: Network) {
        status.postValue(false)
        ActionHandler(11, this).invoke(false)
    }
}
