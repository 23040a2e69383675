package app.sync

import kotlinx.coroutines.CoroutineScope

/** Collects the state's data flow and stores each emitted value as its current data. */
class SyncCollectLambda(
    private val item: SyncState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        collectProgress()
    }

    private suspend fun collectProgress(
    ) {
        // Kind 0 stores every emitted value as the item's current data. Collection runs until the
        // flow ends or the scope is cancelled.
        item.dataFlow.collect(SyncEventCollector(0, item))
    }
}
