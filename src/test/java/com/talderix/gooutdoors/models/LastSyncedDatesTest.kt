/*
 * LastSyncedDates records the dates it is shown and returns what is newer than the record. The
 * records are kept per customer and module, per form, and for harvest limits. Each getXToSync call
 * both compares and stores, so a second call with the same dates returns nothing. clear() forgets
 * every record.
 */
package com.talderix.gooutdoors.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** When the data-expired sync asks again: only what the server changed since the last sync. */
class LastSyncedDatesTest {

    @Test
    fun onlyModulesChangedSinceTheirLastSyncAreSyncedAgain() {
        val dates = LastSyncedDates()
        val first = mapOf(1001 to mapOf(ModuleId.CustomerDraroNex to Date(1_000), ModuleId.CustomerAwardPermits to Date(1_000)), 1002 to emptyMap())
        // All of customer 1001's modules are new, while customer 1002 has no dates and is left out
        // of the result instead of being mapped to an empty list.
        assertEquals(mapOf(1001 to listOf(ModuleId.CustomerDraroNex, ModuleId.CustomerAwardPermits)), dates.getModulesToSync(first))

        // The same dates again: nothing; one newer date: that module alone.
        assertEquals(emptyMap<Int, List<ModuleId>>(), dates.getModulesToSync(first))
        val later = mapOf(1001 to mapOf(ModuleId.CustomerDraroNex to Date(1_000), ModuleId.CustomerAwardPermits to Date(2_000)))
        // Only CustomerAwardPermits moved, from 1000 to 2000, so only it is returned.
        assertEquals(mapOf(1001 to listOf(ModuleId.CustomerAwardPermits)), dates.getModulesToSync(later))
    }

    @Test
    fun formsAndHarvestLimitsFollowTheirOwnDatesAndClearStartsOver() {
        val dates = LastSyncedDates()
        // Neither form has been seen, so both are returned in the map's order.
        assertEquals(listOf(101, 102), dates.getFormsToSync(mapOf(101 to Date(5), 102 to Date(5))))
        // Only form 102's date moved, from 5 to 6.
        assertEquals(listOf(102), dates.getFormsToSync(mapOf(101 to Date(5), 102 to Date(6))))
        assertTrue(dates.getHarvestLimitsToSync(Date(7)))
        // The same date a second time is not newer.
        assertFalse(dates.getHarvestLimitsToSync(Date(7)))

        dates.clear()
        // After clear() the harvest-limit date counts as new again.
        assertTrue(dates.getHarvestLimitsToSync(Date(7)))
        // Only the forms in the given map can be returned.
        assertEquals(listOf(101), dates.getFormsToSync(mapOf(101 to Date(5))))
    }
}
