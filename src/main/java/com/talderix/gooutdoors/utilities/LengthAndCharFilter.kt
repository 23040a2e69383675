/*
 * Input filter that rejects an edit when the text, split on the excluded characters, is too long.
 * It checks the whole text when there is no separator, and otherwise only the part after its one
 * separator.
 */
package com.talderix.gooutdoors.utilities

import android.text.InputFilter
import android.text.Spanned

class LengthAndCharFilter(private val maxLength: Int, private val excludedChars: List<Char>) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        var result: CharSequence = ""
        // The new input is treated as if it were appended at the end. With maxLength 3 and '.'
        // excluded, dest "12.34" plus "5" gives the segments "12" and "345" and is accepted, while
        // a further "6" is rejected.
        val allInput = "$dest$source"
        val words = allInput.split(*excludedChars.toCharArray())

        val filteredWords = words.map {
            it.filter { char ->
                char !in excludedChars
            }
        }
        // An empty result rejects the insertion and returning source accepts it, so three or more
        // segments, as in "12.3.", are always rejected.
        if(filteredWords.size == 1){
            result = if(filteredWords[0].length > maxLength) "" else source
        } else if(filteredWords.size == 2){
            result = if(filteredWords[1].length > maxLength) "" else source
        }
        return result
    }

}
