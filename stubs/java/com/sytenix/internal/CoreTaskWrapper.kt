// Stand-in for the unserved map SDK: awaits a core task, and the internal helpers for core errors
// and for the licence check on editing.
package com.sytenix.internal

import com.sytenix.CoreException
import com.sytenix.LicenseInfo
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.jni.CoreErrorType
import com.sytenix.internal.jni.CoreTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/** Suspends on a [CoreTask]; its value is already a public object. */
internal class CoreTaskWrapper(private val coreTask: CoreTask) {

    suspend fun await(): Any? = coreTask.deferred.await()

    suspend fun <T> await(convert: (Any?) -> T): T = convert(await())

    object Factory : WrappingFactory<CoreTask, CoreTaskWrapper>(::CoreTaskWrapper)
}

/** The public form of a core error. */
internal fun CoreError.convertToPublic(): Throwable =
    CoreException(errorType.value, message, additionalMessage, cause)

/**
 * Runs [block] only when this licence allows editing (level Basic or higher, valid and not
 * expired); otherwise fails with a licensing error.
 */
internal suspend fun <T> LicenseInfo.runIfEditingAllowed(block: suspend () -> T): Result<T> {
    if (!allowsEditing()) {
        return Result.failure(
            CoreException(
                CoreErrorType.LICENSINGEXCEPTION.value,
                "The current license (level $level, status $licenseStatus) does not allow editing."
            )
        )
    }
    return runCatching { block() }.onFailure { if (it is CancellationException) throw it }
}
