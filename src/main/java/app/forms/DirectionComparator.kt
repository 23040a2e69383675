package app.forms

/** Orders comparable values in natural order (direction `0`) or in reverse order. */
class DirectionComparator(
    val direction: Int,
) : Comparator<Comparable<Any?>> {
    /** Compares `a` with `b` for ascending order and `b` with `a` for descending order. */
    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>,
    ): Int = when (direction) {
        // Descending swaps the operands instead of negating the result, so a compareTo that
        // returns Int.MIN_VALUE stays correct.
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    /** Returns the comparator with the opposite direction. */
    override fun reversed(): Comparator<Comparable<Any?>> = when (direction) {
        // The shared instances are returned, so reversing allocates nothing and reversing twice
        // yields the original constant.
        0 -> DESCENDING
        else -> ASCENDING
    }

    companion object {
        /** Orders comparable elements from smallest to largest. */
        @JvmField
        val ASCENDING: Comparator<Comparable<Any?>> = DirectionComparator(0)

        /** Orders comparable elements from largest to smallest. */
        @JvmField
        val DESCENDING: Comparator<Comparable<Any?>> = DirectionComparator(1)
    }
}
