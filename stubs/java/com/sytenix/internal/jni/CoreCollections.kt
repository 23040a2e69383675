// Stand-in for the unserved map SDK: in-memory peers of its native element, array, vector and
// dictionary types. An element holds the public value itself, so no conversion is needed.
package com.sytenix.internal.jni

/** The kind of value an array or vector holds. */
enum class CoreElementType {
    VARIANT,
    STRING,
    FEATURECOLLECTIONTABLE,
    GRAPHICSOVERLAY,
    LAYER
}

/** One value held by a core collection. */
open class CoreElement(val value: Any?) : AutoCloseable {

    val valueAsString: String
        get() = value?.toString() ?: ""

    val valueAsRequestAttachment: CoreRequestAttachment
        get() = value as CoreRequestAttachment

    fun dispose() = Unit

    override fun close() = dispose()

    override fun equals(other: Any?): Boolean = other is CoreElement && other.value == value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    companion object {
        fun fromString(value: String): CoreElement = CoreElement(value)
    }
}

fun interface CoreElementAddedCallbackListener {
    fun elementAdded(index: Long, element: CoreElement)
}

fun interface CoreElementRemovedCallbackListener {
    fun elementRemoved(index: Long, element: CoreElement)
}

/** A read-only array of elements. */
open class CoreArray(
    val valueType: CoreElementType = CoreElementType.VARIANT,
    values: Iterable<Any?> = emptyList()
) : AutoCloseable {

    protected val elements: MutableList<CoreElement> = values.mapTo(mutableListOf()) { CoreElement(it) }

    val size: Long
        get() = synchronized(elements) { elements.size.toLong() }

    fun at(index: Long): CoreElement = synchronized(elements) { elements[index.toInt()] }

    fun at(index: Int): CoreElement = at(index.toLong())

    /** The public values, in order. */
    fun values(): List<Any?> = synchronized(elements) { elements.map { it.value } }

    fun dispose() = Unit

    override fun close() = dispose()
}

/** An array that reports elements added to or removed from it. */
open class CoreArrayObservable(
    valueType: CoreElementType = CoreElementType.VARIANT,
    values: Iterable<Any?> = emptyList()
) : CoreArray(valueType, values) {

    @get:JvmName("elementAddedCallback") @set:JvmName("elementAddedCallback")
    protected var elementAddedCallback: CoreElementAddedCallbackListener? = null
    @get:JvmName("elementRemovedCallback") @set:JvmName("elementRemovedCallback")
    protected var elementRemovedCallback: CoreElementRemovedCallbackListener? = null

    fun setElementAddedCallback(listener: CoreElementAddedCallbackListener?) {
        elementAddedCallback = listener
    }

    fun setElementRemovedCallback(listener: CoreElementRemovedCallbackListener?) {
        elementRemovedCallback = listener
    }
}

/** A mutable array; each change is reported to the registered callbacks. */
open class CoreVector(
    valueType: CoreElementType = CoreElementType.VARIANT,
    values: Iterable<Any?> = emptyList()
) : CoreArrayObservable(valueType, values) {

    fun add(element: CoreElement?) {
        val added = element ?: CoreElement(null)
        val index = synchronized(elements) { elements.add(added); elements.size - 1 }
        elementAddedCallback?.elementAdded(index.toLong(), added)
    }

    fun insert(index: Int, element: CoreElement?) {
        val added = element ?: CoreElement(null)
        synchronized(elements) { elements.add(index, added) }
        elementAddedCallback?.elementAdded(index.toLong(), added)
    }

    fun remove(index: Int) {
        val removed = synchronized(elements) { elements.removeAt(index) }
        elementRemovedCallback?.elementRemoved(index.toLong(), removed)
    }

    fun removeAll() {
        while (size > 0) remove(size.toInt() - 1)
    }
}

/** A vector whose element type is known where it is declared. */
class CoreVectorOf<E>(
    valueType: CoreElementType = CoreElementType.VARIANT,
    values: Iterable<E> = emptyList()
) : CoreVector(valueType, values)

/** A dictionary of elements. */
open class CoreDictionary(entries: Map<out Any?, Any?> = emptyMap()) : AutoCloseable {

    internal val map: MutableMap<Any?, Any?> = LinkedHashMap(entries)

    val size: Long
        get() = synchronized(map) { map.size.toLong() }

    /** The value stored under [key], or null. */
    fun at(key: CoreElement): CoreElement? =
        synchronized(map) { if (map.containsKey(key.value)) CoreElement(map[key.value]) else null }

    fun insert(key: CoreElement, value: CoreElement?) {
        synchronized(map) { map[key.value] = value?.value }
    }

    fun remove(key: CoreElement) {
        synchronized(map) { map.remove(key.value) }
    }

    fun removeAll() {
        synchronized(map) { map.clear() }
    }

    fun dispose() = Unit

    override fun close() = dispose()
}

/** A dictionary whose key and value types are known where it is declared. */
class CoreDictionaryOf<K, V>(entries: Map<K, V> = emptyMap()) : CoreDictionary(entries)
