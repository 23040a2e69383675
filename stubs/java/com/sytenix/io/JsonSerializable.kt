// Stand-in for the unserved map SDK: objects that can be written as JSON.
package com.sytenix.io

import com.sytenix.internal.jni.CoreJsonSerializable

public interface JsonSerializable {
    public fun toJson(): String
}

/** Writes the JSON of a core object. */
internal class JsonSerializableImpl(private val core: CoreJsonSerializable) : JsonSerializable {
    override fun toJson(): String = core.toJSON()
}
