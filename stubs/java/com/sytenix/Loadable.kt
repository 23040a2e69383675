// Stand-in for the unserved map SDK: loadable objects. A load runs once; later loads return its
// outcome, retryLoad runs a failed load again and cancelLoad stops the one in progress.
package com.sytenix

import com.sytenix.internal.jni.CoreLoadable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public sealed class LoadStatus {
    public object NotLoaded : LoadStatus()
    public object Loading : LoadStatus()
    public object Loaded : LoadStatus()
    public data class FailedToLoad(val error: Throwable) : LoadStatus()
}

public interface Loadable {
    public val loadStatus: StateFlow<LoadStatus>
    public suspend fun load(): Result<Unit>
    public suspend fun retryLoad(): Result<Unit>
    public fun cancelLoad()
}

/** Runs [loader] as the load of an object. */
public open class LoadableImpl internal constructor(private val loader: suspend () -> Unit) : Loadable {

    private val _loadStatus = MutableStateFlow<LoadStatus>(LoadStatus.NotLoaded)
    override val loadStatus: StateFlow<LoadStatus> = _loadStatus.asStateFlow()

    private val lock = Any()
    private var loading: Deferred<Result<Unit>>? = null

    override suspend fun load(): Result<Unit> = run(retry = false)

    override suspend fun retryLoad(): Result<Unit> = run(retry = true)

    private suspend fun run(retry: Boolean): Result<Unit> {
        val job = synchronized(lock) {
            when (val status = _loadStatus.value) {
                LoadStatus.Loaded -> return Result.success(Unit)
                is LoadStatus.FailedToLoad -> if (!retry) return Result.failure(status.error)
                else -> Unit
            }
            loading ?: ArcGISEnvironment.scope.async {
                val result = runCatching { loader() }
                synchronized(lock) {
                    loading = null
                    _loadStatus.value = result.fold({ LoadStatus.Loaded }, { LoadStatus.FailedToLoad(it) })
                }
                result
            }.also {
                loading = it
                _loadStatus.value = LoadStatus.Loading
            }
        }
        return try {
            job.await()
        } catch (e: CancellationException) {
            currentCoroutineContext().ensureActive()
            Result.failure(e)
        }
    }

    override fun cancelLoad() {
        synchronized(lock) {
            val job = loading ?: return
            loading = null
            job.cancel()
            _loadStatus.value = LoadStatus.FailedToLoad(CancellationException("The load was cancelled"))
        }
    }

    /** Marks the object loaded without running the loader, for objects made from loaded data. */
    internal fun markLoaded() {
        synchronized(lock) { _loadStatus.value = LoadStatus.Loaded }
    }
}

/** The load of a core object. */
public class LoadableImplWithCore internal constructor(core: CoreLoadable) : LoadableImpl({ core.loadCore() })
