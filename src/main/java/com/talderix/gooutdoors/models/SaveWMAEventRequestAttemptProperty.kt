/*
 * Singleton mutable property object delegating to SaveWMAEventRequest::attempt, a non-null Int.
 */
package com.talderix.gooutdoors.models

import kotlin.reflect.KMutableProperty1

public object SaveWMAEventRequestAttemptProperty : KMutableProperty1<SaveWMAEventRequest, Int> by SaveWMAEventRequest::`attempt`
