/*
 * Helpers that convert RealmInstant to and from Date and java.time types and compare two instants.
 * Most of them work in whole seconds; toLocalDateTime and toInstant keep the nanoseconds. Local
 * conversions use the system default zone.
 */
@file:JvmName("RealmInstantExtensions")

package com.talderix.gooutdoors.services

import io.realm.kotlin.types.RealmInstant
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import com.talderix.gooutdoors.utilities.AppUtils

/**
 * floorDiv rounds toward negative infinity, so a time before 1970 with a millisecond part moves to
 * the earlier second; for example, -1500 ms becomes -2 s.
 */
fun Date.toRealmInstant(): RealmInstant =
    io.realm.kotlin.types.RealmInstant.from(time.floorDiv(1000L), 0)

fun LocalDateTime.toRealmInstant(): RealmInstant? {
    // The offset is looked up for this local date-time itself, and the millisecond epoch is
    // truncated to whole seconds.
    val seconds = ZoneId.systemDefault().rules.getOffset(this)?.let {
        toInstant(it).toEpochMilli() / 1000
    } ?: return null
    return RealmInstant.from(seconds, 0)
}

fun RealmInstant.after(d: RealmInstant): Boolean = epochSeconds > d.epochSeconds

fun RealmInstant.before(d: RealmInstant): Boolean = epochSeconds < d.epochSeconds

/**
 * A null argument counts as later, so the other argument is returned; when both have equal
 * seconds, d1 is returned.
 */
fun earliestDate(d0: RealmInstant?, d1: RealmInstant?): RealmInstant? =
    if (d1 == null || (d0 != null && d0.before(d1))) {
        d0
    } else {
        d1
    }

/**
 * Sets the time to 23:59:59 on the instant's day in the default calendar; a null input gives
 * RealmInstant.MIN rather than null.
 */
fun endOfDay(d: RealmInstant?): RealmInstant? = d?.let {
    val date = d.toDate()
    val calendar = Calendar.getInstance().apply { time = date }
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)

    val endOfDayDate = calendar.time
    return@let endOfDayDate.toRealmInstant()
} ?: RealmInstant.MIN

fun RealmInstant.formatAs(string: String): String = AppUtils.formatDate(toDate(), string)

fun RealmInstant.toDate(): Date = Date(epochSeconds * 1000)

fun RealmInstant.toLocalDate(): LocalDate? = toLocalDateTime()?.toLocalDate()

/**
 * The offset applied is the one in effect right now, not the one in effect at this instant.
 */
fun RealmInstant.toLocalDateTime(): LocalDateTime? = ZoneId.systemDefault().rules.getOffset(LocalDateTime.now())
    ?.let { LocalDateTime.ofEpochSecond(epochSeconds, nanosecondsOfSecond, it) }

fun RealmInstant.toInstant(): Instant = Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
