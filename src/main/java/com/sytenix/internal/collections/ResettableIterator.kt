package com.sytenix.internal.collections

/**
 * An iterator with a reset method to reset the position of the iterator.
 */
internal interface ResettableIterator<T> : Iterator<T> {
    /**
     * Returns the iterator to its starting position so it can be traversed again.
     */
    fun reset()
}
