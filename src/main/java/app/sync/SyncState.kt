package app.sync

import kotlinx.coroutines.flow.Flow
import java.util.concurrent.atomic.AtomicReference

/**
 * A sync's state: the flow of data it produces, and the latest of that data, which
 * SyncCollectLambda keeps up to date while it collects the flow.
 */
class SyncState(val dataFlow: Flow<StoredData>) {
    val currentData = AtomicReference<StoredData?>(null)
}
