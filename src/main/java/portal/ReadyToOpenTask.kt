package portal

import app.db.LogEntry
import app.offline.PortalItemsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Run once a downloaded map's sync has succeeded: the map's entry is stamped with the time of the
 * sync and stored again, so the offline list shows it as up to date. Runs on the IO dispatcher.
 */
class ReadyToOpenTask(private val fragment: PortalItemsFragment, private val entry: LogEntry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        entry.lastModifiedDate = System.currentTimeMillis()
        fragment.offlineMapDao.insert(entry)
    }
}
