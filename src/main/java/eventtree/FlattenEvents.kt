package eventtree

import com.talderix.gooutdoors.models.WMAEvent
import com.talderix.gooutdoors.models.WMAParentEvent

/**
 * Every event of these locations and of all the locations below them, parents first.
 */
fun List<WMAParentEvent>.flattenEvents(): List<WMAEvent> =
    flatMap { it.wmaEvents + it.childEvents.flattenEvents() }
