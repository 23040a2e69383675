/*
 * Builds WorkerParameters like those WorkManager gives a worker, but every executor runs its work
 * on the calling thread and the coroutine context is Unconfined, so doWork runs within the test's
 * own call. Each progress update is passed to the given callback and answered with a completed
 * future; foreground updates are accepted and ignored.
 */
package com.talderix.gooutdoors.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import java.util.concurrent.Executor

/** Test helper: the parameters WorkManager hands a worker for [input], run on the calling thread; [progress] gets each setProgress. */
fun workerParameters(input: Data, progress: (Data) -> Unit = {}): WorkerParameters {
    // Executes each task immediately on the thread that submits it, both as the background
    // executor and inside the task executor.
    val direct = Executor { it.run() }
    // Dispatchers.Unconfined starts a coroutine worker on the caller's thread, so runBlocking in
    // the tests drives all of it.
    return WorkerParameters(
        UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
        WorkManagerTaskExecutor(direct),
        object : WorkerFactory() {
            // Returns null for any class name, so this factory builds no workers; the tests
            // construct their workers themselves.
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
        },
        ProgressUpdater { _, _, data -> progress(data); Futures.immediateVoidFuture() },
        ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() }
    )
}
