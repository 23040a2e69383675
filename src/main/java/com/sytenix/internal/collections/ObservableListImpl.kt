package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArrayObservable

/**
 * Immutable list implementation backed by an [coreArrayObservable].
 *
 * The elements are converted to their public counterparts when the list is created.
 */
internal class ObservableListImpl<E>(val coreArrayObservable: CoreArrayObservable) :
    AbstractList<E>() {

    // populate the backing list at the onset
    private val backingList =
        List<E>(coreArrayObservable.size.toInt()) { index ->
            coreArrayObservable.at(index).use {
                // Every element is converted when the list is built, so get and size never call
                // the core and the list keeps its contents if the core array changes.
                it.convertToPublic()
            }
        }

    override fun get(index: Int): E = backingList[index]

    override val size: Int
        get() = backingList.size
}
