// Stand-in for the unserved map SDK: public views of core vectors and dictionaries.
package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreDictionaryOf
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.jni.CoreVectorOf

/** A mutable map written through to a core dictionary. */
internal class MutableDictionaryImpl<K, V>(internal val coreDictionary: CoreDictionary) : AbstractMutableMap<K, V>() {

    @Suppress("UNCHECKED_CAST")
    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = coreDictionary.map.entries as MutableSet<MutableMap.MutableEntry<K, V>>

    @Suppress("UNCHECKED_CAST")
    override fun put(key: K, value: V): V? = synchronized(coreDictionary.map) { coreDictionary.map.put(key, value) as V? }
}

/** A list of [size] nulls, one cache slot for each core element. */
internal fun <E> mutableListOfNull(size: Int): MutableList<E?> = MutableList(size) { null }

internal fun <E> CoreVector.convertToPublic(): MutableListImpl<E> = MutableListImpl(this)

internal fun <E> CoreVectorOf<E>.convertToPublic(): MutableListImpl<E> = MutableListImpl(this)

/** A string dictionary, such as the headers or parameters of a request. */
internal fun CoreDictionary.convertToPublic(): MutableDictionaryImpl<String, String> = MutableDictionaryImpl(this)

internal fun <K, V> CoreDictionaryOf<K, V>.convertToPublic(): MutableDictionaryImpl<K, V> = MutableDictionaryImpl(this)
