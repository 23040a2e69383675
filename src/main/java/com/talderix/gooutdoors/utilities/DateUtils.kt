package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.services.toDate
import io.realm.kotlin.types.RealmInstant
import java.util.Date

/**
 * Date keys for the harvest tag sort options. A missing date sorts as the oldest date with
 * oldestDate and as the newest date with newestDate.
 */
object DateUtils {
    fun getCurrentDate(): Date = Date()

    fun oldestDate(date: RealmInstant?): Date = date?.toDate() ?: Date(Long.MIN_VALUE)

    fun newestDate(date: RealmInstant?): Date = date?.toDate() ?: Date(Long.MAX_VALUE)
}
