package app.forms

import com.talderix.gooutdoors.models.GetFormConfigurationResponse
import io.realm.kotlin.types.RealmList

/** Comparator that either applies each selector in order and stops at the first non-zero result (kind 0),
 * or orders form configurations by the position of their form ID in a list. */
class CompositeComparator(
    val kind: Int,
    val sources: Any?,
) : Comparator<Any?> {
    override fun compare(
        a: Any?,
        b: Any?,
    ): Int = when (kind) {
        0 -> compareWithSelectors(a, b)
        else -> compareFormIds(a, b)
    }

    /** Returns the first non-zero comparison of the selectors' results, or `0`. */
    private fun compareWithSelectors(
        a: Any?,
        b: Any?,
    ): Int {
        @Suppress("UNCHECKED_CAST")
        val selectors = sources as Array<out (Any?) -> Comparable<*>?>
        for (selector in selectors) {
            // compareValues orders null before any non-null value, so an element whose selector
            // yields null comes first.
            val diff = compareValues(selector(a), selector(b))
            if (diff != 0) return diff
        }
        return 0
    }

    /** Compares the positions of both form IDs in the order list, or returns `0` when there is no list.
     */
    private fun compareFormIds(
        a: Any?,
        b: Any?,
    ): Int {
        @Suppress("UNCHECKED_CAST")
        val order = sources as RealmList<Int?>?

        val firstFormId = (a as GetFormConfigurationResponse)
            .formInformation?.formType?.formID

        val secondFormId = (b as GetFormConfigurationResponse)
            .formInformation?.formType?.formID

        // indexOf gives -1 for an ID missing from the list, so unlisted forms sort before listed
        // ones. For example, with order [5, 2], IDs 2 and 7 give 1 and -1, so 7 sorts first. With
        // no list every pair compares equal.
        val indexA = order?.indexOf(firstFormId) ?: 0
        val indexB = order?.indexOf(secondFormId) ?: 0

        return compareValues(indexA, indexB)
    }
}
