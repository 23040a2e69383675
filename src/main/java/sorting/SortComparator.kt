/*
 * Picks one of several orderings by kind, which is fixed when the comparator is built. Every
 * branch casts both arguments to the type it expects, so a mismatched type throws
 * ClassCastException. Kinds 0 to 5 are computed here; kind 6 and any other value delegate the
 * comparison.
 */
package sorting

import bo.app.e6_2
import bo.app.v2_2
import com.appboy.models.cards.Card
import com.appboy.ui.AppboyFeedFragment
import files.FileNames
import model.SortItem
import model.SortKey
import java.io.File

class SortComparator(val kind : Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> {
                o1 as ByteArray
                o2 as ByteArray
                // Shorter arrays sort first. Arrays of equal length compare byte by byte as signed
                // values, so [1, 2] sorts before [1, 5] and 0x80 (-128) sorts before 0x01.
                if (o1.size == o2.size) {
                    for (i in o1.indices) {
                        if (o1[i] != o2[i])
                            return o1[i] - o2[i]
                    }
                    0
                } else o1.size - o2.size
            }
            1 -> {
                o1 as File
                o2 as File
                // Comparing o2 first puts the most recently modified files first.
                o2.lastModified().compareTo(o1.lastModified())
            }
            2 -> {
                o1 as SortItem
                o2 as SortItem
                (o1 as SortKey).key.compareTo((o2 as SortKey).key)
            }
            3 -> {
                o1 as File
                o2 as File
                // Comparing o2 first sorts names in descending order.
                o2.name.compareTo(o1.name)
            }
            4 -> {
                o1 as File
                o2 as File
                // Only the leading part of the file names is compared
                val prefixLength = FileNames.prefixLength
                // Each name must be at least prefixLength long, or substring throws.
                val a = o1.name.substring(0, prefixLength)
                val b = o2.name.substring(0, prefixLength)
                a.compareTo(b)
            }
            5 -> {
                o1 as Card
                o2 as Card
                val ret = when {
                    // Pinned cards come before unpinned ones. Among cards with the same pinned
                    // state, the more recently updated card comes first: updated 20 sorts before
                    // updated 10, and equal times give 0.
                    o1.isPinned && !o2.isPinned -> -1
                    !o1.isPinned && o2.isPinned -> 1
                    else -> when {
                        o1.updated <= o2.updated -> {
                            if (o1.updated < o2.updated) {
                                1
                            } else 0
                        }
                        else -> -1
                    }
                }
                ret
            }
            6 -> {
                e6_2.b(o1 as v2_2, o2 as v2_2)
            }
            else -> {
                AppboyFeedFragment.u(o1 as Card, o2 as Card)
            }
        }
    }
}
