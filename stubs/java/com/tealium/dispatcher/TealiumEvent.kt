// Stand-in for the Tealium Kotlin SDK's event types (com.tealium:kotlin-core), which no registry
// serves: an event is its name plus its data, read back through payload().
package com.tealium.dispatcher

interface Dispatch {
    fun payload(): Map<String, Any>
}

class TealiumEvent(val eventName: String, data: Map<String, Any>? = null) : Dispatch {
    private val data: Map<String, Any> = data?.toMap() ?: emptyMap()

    override fun payload(): Map<String, Any> = data + ("tealium_event" to eventName)
}
