// Stand-in for the unserved map SDK: the peer of its native asynchronous task and error types.
// A task is a deferred value that is completed by whoever started the work.
package com.sytenix.internal.jni

import kotlinx.coroutines.CompletableDeferred

/** A piece of asynchronous work and its outcome. */
class CoreTask(internal val deferred: CompletableDeferred<Any?> = CompletableDeferred()) {

    fun complete(value: Any?) {
        deferred.complete(value)
    }

    fun fail(error: Throwable) {
        deferred.completeExceptionally(error)
    }

    fun cancel() {
        deferred.cancel()
    }

    companion object {
        fun completed(value: Any?): CoreTask = CoreTask().apply { complete(value) }
        fun failed(error: Throwable): CoreTask = CoreTask().apply { fail(error) }
    }
}

/** The error codes of the core. */
enum class CoreErrorType(val value: Int) {
    UNKNOWN(1),
    COMMONINVALIDARGUMENT(2),
    COMMONNOTIMPLEMENTED(3),
    COMMONUSERCANCELED(4),
    COMMONFILENOTFOUND(5),
    SERVICEEXCEPTION(6),
    LICENSINGEXCEPTION(7)
}

/** An error raised by the core. */
class CoreError(
    val errorType: CoreErrorType = CoreErrorType.UNKNOWN,
    val message: String = "",
    val additionalMessage: String = "",
    val cause: Throwable? = null
)
