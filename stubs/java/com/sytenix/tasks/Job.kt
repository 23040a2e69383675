// Stand-in for the unserved map SDK: long-running jobs. A job runs its work once started, reports
// its status and progress (0 to 100) and hands out its result.
package com.sytenix.tasks

import com.sytenix.ArcGISEnvironment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public enum class JobStatus { NotStarted, Started, Paused, Canceling, Succeeded, Failed }

public abstract class Job<T> internal constructor() {

    private val _status = MutableStateFlow(JobStatus.NotStarted)
    public val status: StateFlow<JobStatus> = _status.asStateFlow()

    private val _progress = MutableStateFlow(0)
    public val progress: StateFlow<Int> = _progress.asStateFlow()

    private val run: Deferred<Result<T>> = ArcGISEnvironment.scope.async(start = CoroutineStart.LAZY) {
        _status.value = JobStatus.Started
        val outcome = runCatching { work() }
        if (outcome.isSuccess) _progress.value = 100
        _status.value = if (outcome.isSuccess) JobStatus.Succeeded else JobStatus.Failed
        outcome
    }

    /** The job's work; it reports how far it is with [reportProgress]. */
    internal abstract suspend fun work(): T

    internal fun reportProgress(percent: Int) {
        _progress.value = percent.coerceIn(0, 100)
    }

    /** Starts the job; false if it had already started. */
    public fun start(): Boolean = run.start()

    /** Starts the job if needed and waits for its outcome. */
    public suspend fun result(): Result<T> {
        run.start()
        return try {
            run.await()
        } catch (e: CancellationException) {
            currentCoroutineContext().ensureActive()
            Result.failure(e)
        }
    }

    /** Stops the job; false if it had already finished. */
    public fun cancel(): Boolean {
        if (run.isCompleted) return false
        _status.value = JobStatus.Canceling
        run.cancel(CancellationException("The job was cancelled"))
        _status.value = JobStatus.Failed
        return true
    }
}
