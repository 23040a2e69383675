package comparators

import com.talderix.gooutdoors.models.Bird

/**
 * Orders the birds of the checklist: kind 1 by common name (ignoring case), any other kind by id.
 */
class BirdComparator(private val kind: Int) : Comparator<Bird> {
    override fun compare(p1: Bird, p2: Bird): Int {
        return when (kind) {
            1 -> compareValues(p1.getComName()?.lowercase(), p2.getComName()?.lowercase())
            else -> compareValues(p1.getId(), p2.getId())
        }
    }
}
