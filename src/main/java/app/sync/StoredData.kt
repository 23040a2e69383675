package app.sync

/**
 * One piece of data a sync produced, with the time (epoch milliseconds) it was produced.
 */
class StoredData(val value: Any?, val storedAt: Long = System.currentTimeMillis())
