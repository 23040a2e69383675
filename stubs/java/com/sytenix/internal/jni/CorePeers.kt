// Stand-in for the unserved map SDK: peers of its native item, layer, loadable and
// JSON-serializable objects. Each public object keeps its own state; a peer is its identity.
package com.sytenix.internal.jni

/** A core object that can be loaded. */
interface CoreLoadable {
    /** Does the loading work; a thrown error fails the load. */
    suspend fun loadCore()
}

/** A core object that can be written as JSON. */
interface CoreJsonSerializable {
    fun toJSON(): String
}

/** The peer of an item: where it lives and its id. */
class CoreItem(val portalUrl: String, var itemId: String)

/** The peer of a layer. */
class CoreLayer(var name: String)
