// Stand-in for the unserved map SDK: conversions between core elements and public values.
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRequest

/** The public value this element holds. */
@Suppress("UNCHECKED_CAST")
internal fun <T> CoreElement.convertToPublic(): T = value as T

/** Wraps a public value of this element type in a core element. */
internal fun <E> CoreElementType.toElementLambda(): (E) -> CoreElement? = { CoreElement(it) }

/** Suspends until the core cancels this request. */
internal suspend fun CoreRequest.awaitCancellation() = awaitCanceled()
