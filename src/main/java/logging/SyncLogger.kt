package logging

/**
 * Something whose sync progress is logged under its own tag.
 */
interface SyncLogger {
    val logTag: String
}
