package com.talderix.gooutdoors.utilities

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets only the characters of a phone number in the form "(555) 555-5555" through: digits,
 * parentheses, the space and the hyphen.
 */
class PhoneFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        val kept = typed.filter { it.isDigit() || it in "() -" }
        // Null keeps the input as it is.
        return if (kept.length == typed.length) null else kept
    }
}
