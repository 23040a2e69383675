// Stand-in for the Tealium Kotlin SDK's Tealium (com.tealium:kotlin-core), which no registry
// serves. It keeps the events that the app tracks in order, in memory, per instance; nothing is
// sent anywhere.
package com.tealium.core

import android.app.Application
import com.tealium.dispatcher.Dispatch

enum class Environment(val environment: String) { DEV("dev"), QA("qa"), PROD("prod") }

class TealiumConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment
)

class Tealium private constructor(val key: String, val config: TealiumConfig) {

    private val queue = mutableListOf<Dispatch>()

    /** The events tracked so far, oldest first. */
    val dispatches: List<Dispatch>
        get() = synchronized(queue) { queue.toList() }

    fun track(dispatch: Dispatch) {
        synchronized(queue) { queue.add(dispatch) }
    }

    companion object {
        private val instances = mutableMapOf<String, Tealium>()

        /** Makes the instance named [name], replacing any earlier one of that name. */
        @JvmStatic
        fun create(name: String, config: TealiumConfig): Tealium =
            synchronized(instances) { Tealium(name, config).also { instances[name] = it } }

        @JvmStatic
        operator fun get(name: String): Tealium? = synchronized(instances) { instances[name] }
    }
}
