package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.toElementLambda
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementAddedCallbackListener
import com.sytenix.internal.jni.CoreElementRemovedCallbackListener
import com.sytenix.internal.jni.CoreVector

/**
 * Mutable list implementation backed by an [CoreVector].
 */
internal class MutableListImpl<E>(
    internal val coreVector: CoreVector,
    private val toInternalLambda: E.() -> CoreElement? = coreVector.valueType.toElementLambda()
) : AbstractMutableList<E>() {

    // Backing list to store the elements. Updated in real-time as elements are added/removed.
    // Only serves to cache what has been created. The initial list holds nulls (cache misses) until .get is called.
    internal val backingList = mutableListOfNull<E>(size)

    /**
     * A property used to suppress the event handler response to modifications.
     *
     * MutableListImpl modifies the backing list on events raised from the coreVector.
     * Likewise MutableListImpl modifies the coreVector in response to modifications made to the backing list.
     * This will end up in a circular feedback loop, double adding/removing elements.
     *
     * To stop the feedback loop, the event suppressor will suppress calls to an event handler until coreVector
     * modification is complete.
     */
    private val eventSuppressor = EventSuppressor()

    /**
     * Delegate handler when an element is added from the CoreVector: elementAddedCallback.
     * Adds the element to the backing list if events are not being suppressed.
     */
    private val elementAddedCallbackListener = CoreElementAddedCallbackListener { i, element ->
        element.use {
            // This change came from the core rather than from this list, so mirror it in the cache
            // at the same index to keep the two aligned.
            if (!eventSuppressor.isSuppressingEvents) {
                backingList.add(i.toInt(), it.convertToPublic())
            }
        }
    }

    /**
     * Delegate handler when an element is removed from the CoreVector: elementRemovedCallback.
     * Removes the element from the backing list if events are not being suppressed.
     */
    private val elementRemovedCallbackListener = CoreElementRemovedCallbackListener { i, element ->
        element.dispose()
        // Suppressed removals were already applied to backingList before the core call, so
        // removing here as well would drop a second entry.
        if (!eventSuppressor.isSuppressingEvents) {
            backingList.removeAt(i.toInt())
        }
    }

    /**
     * backingList is already sized to the core's count here, so indices reported by the callbacks
     * line up with the cache.
     */
    init {
        coreVector.apply {
            setElementAddedCallback(elementAddedCallbackListener)
            setElementRemovedCallback(elementRemovedCallbackListener)
        }
    }

    override fun add(index: Int, element: E) {
        // The cache is updated first; suppression then stops the core's added callback from
        // inserting the same element a second time.
        backingList.add(index, element)
        element.toInternalLambda().use {
            eventSuppressor.withEventSuppression {
                // size reads coreVector, which does not yet hold the new element, so index == size
                // means append: with 3 core elements, index 3 calls add.
                if (index == size)
                    coreVector.add(it)
                else
                    coreVector.insert(index, it)
            }
        }
    }

    override fun add(element: E): Boolean {
        val added = backingList.add(element)
        element.toInternalLambda().use {
            eventSuppressor.withEventSuppression {
                coreVector.add(it)
            }
        }
        return added
    }

    override fun clear() {
        backingList.clear()
        eventSuppressor.withEventSuppression {
            coreVector.removeAll()
        }
    }

    /**
     * This can be used to clear the cache without sending an update back to the core.
     */
    internal fun clearCache() {
        for (i in backingList.indices) {
            backingList[i] = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): E {
        var element = backingList[index]
        if (element == null) {
            // cache miss: convert the core element and cache it
            coreVector.at(index).use {
                element = it.convertToPublic()
                backingList[index] = element
            }
        }
        return element as E
    }

    override val size: Int
        get() = coreVector.size.toInt()

    @Suppress("UNCHECKED_CAST")
    override fun removeAt(index: Int): E {
        // A null entry is a cache miss, so the element must be read from the core before the core
        // removal shifts the next element into this index.
        var element = backingList.removeAt(index)
        if (element != null) {
            eventSuppressor.withEventSuppression {
                coreVector.remove(index)
            }
        } else {
            coreVector.at(index).use {
                element = it.convertToPublic()
                eventSuppressor.withEventSuppression {
                    coreVector.remove(index)
                }
            }
        }
        return element as E
    }

    override fun set(index: Int, element: E): E {
        // get fills the cache on a miss, so the replaced element is returned in its public form
        // either way.
        val previous = get(index)
        backingList[index] = element
        element.toInternalLambda().use {
            eventSuppressor.withEventSuppression {
                // Remove then insert runs under one suppression, so neither callback touches
                // backingList, which already holds the new element.
                coreVector.remove(index)
                coreVector.insert(index, it)
            }
        }
        return previous
    }

    /**
     * Safely suppresses events.
     */
    class EventSuppressor {

        /**
         * Indicates whether events are currently being suppressed.
         */
        var isSuppressingEvents = false
            private set

        /**
         * Executes the given action while suppressing events. [isSuppressingEvents] will be `true` during execution.
         */
        fun withEventSuppression(action: () -> Unit) {
            isSuppressingEvents = true
            try {
                action()
            } finally {
                // Reset in finally so a throwing action cannot leave every later core event
                // ignored.
                isSuppressingEvents = false
            }
        }
    }
}
