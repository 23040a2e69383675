// Stand-in for the unserved map SDK: hands out one public wrapper per core object.
package com.sytenix.internal.wrapping

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Creates the public wrapper of a core object once and returns the same wrapper afterwards. */
internal open class WrappingFactory<C : Any, P : Any>(private val create: (C) -> P) {

    private val wrappers = WeakHashMap<C, WeakReference<P>>()

    fun convertToPublic(core: C?): P? {
        core ?: return null
        synchronized(wrappers) {
            wrappers[core]?.get()?.let { return it }
            return create(core).also { wrappers[core] = WeakReference(it) }
        }
    }

    /** Records [wrapper] as the public object of [core], for wrappers made by public constructors. */
    fun register(core: C, wrapper: P) {
        synchronized(wrappers) { wrappers[core] = WeakReference(wrapper) }
    }
}
