/*
 * Collects upcoming key dates across several categories. fetch goes through the categories in
 * order and awaits each category's async fetch from KeyDateService before it starts the next one.
 * A category whose fetch gives null is skipped. Dates are parsed with the pattern "MMM dd, yyyy"
 * and compared with the moment fetch began.
 */
package com.talderix.gooutdoors.services

import com.talderix.gooutdoors.models.KeyDate
import com.talderix.gooutdoors.utilities.AppUtils
import com.talderix.gooutdoors.utilities.AppUtils.parseDateWithFormat
import java.util.Calendar

class SolleVikFetcher internal constructor(
    private val mCategories: List<Int>,
    private val mService: KeyDateService,
    private val mIsResident: Boolean
) {
    @JvmSuppressWildcards
    suspend fun fetch(): List<KeyDate> {
        val solleVik: MutableList<KeyDate> = mutableListOf()
        // Taken once, so every date is compared against the same moment.
        val calendar: Calendar = Calendar.getInstance()

        // Fetches the key dates of each category one after another and keeps those whose
        // application period starts in the future and before it ends, or, without an
        // application start date, whose season starts in the future
        for (category in mCategories) {
            val deferred = mService.getSolleVikOfCategoryAsync(category, mIsResident)
            val fetchedDates = deferred.await()
            if (fetchedDates != null) {
                for (date in fetchedDates) {
                    // A null parse result skips the application-period rule.
                    val applicationStartDate = date.applicationStartDate?.parseDateWithFormat("MMM dd, yyyy")

                    if (applicationStartDate != null
                        && applicationStartDate.after(calendar.time)

                        && date.applicationStartDate?.parseDateWithFormat("MMM dd, yyyy")?.before(
                            date.applicationEndDate?.parseDateWithFormat("MMM dd, yyyy")
                        ) == true
                    ) {
                        solleVik.add(date)
                        continue
                    }

                    // Only an empty start string reaches the season rule, not a null one; a future
                    // start that fails the end-date check does not reach it either.
                    if (date.applicationStartDate == "") {
                        val seasonStartDate = date.seasonStartDate?.parseDateWithFormat("MMM dd, yyyy")
                        if (seasonStartDate != null
                            && seasonStartDate.after(calendar.time)
                        ) {
                            solleVik.add(date)
                            continue
                        }
                    }
                }
            }
        }

        return solleVik
    }
}
