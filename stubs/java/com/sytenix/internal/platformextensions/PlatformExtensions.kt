// Stand-in for the unserved map SDK: builds core vectors from public collections.
package com.sytenix.internal.platformextensions

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVectorOf

internal fun <T> Iterable<T>.createCoreVector(valueType: CoreElementType): CoreVectorOf<T> = CoreVectorOf(valueType, this)
