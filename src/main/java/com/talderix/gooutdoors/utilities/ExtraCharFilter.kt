package com.talderix.gooutdoors.utilities

import android.text.InputFilter
import android.text.Spanned

/**
 * Replaces each typed [from] character with [to], e.g. a decimal comma with a point.
 */
class ExtraCharFilter(private val from: Char, private val to: Char) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        // Null keeps the input as it is.
        return if (typed.contains(from)) typed.toString().replace(from, to) else null
    }
}
