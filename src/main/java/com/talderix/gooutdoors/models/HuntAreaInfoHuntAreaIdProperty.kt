/*
 * Singleton mutable property object delegating to HuntAreaInfo::huntAreaId, a non-null Int.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object HuntAreaInfoHuntAreaIdProperty : KMutableProperty1<HuntAreaInfo, Int> by HuntAreaInfo::`huntAreaId`
