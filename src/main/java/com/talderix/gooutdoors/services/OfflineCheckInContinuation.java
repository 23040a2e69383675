/*
 * Suspend state for OfflineWmaSyncService.performOfflineCheckIn, with slots for two saved objects,
 * the resumed result and label.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfflineCheckInContinuation extends ContinuationImpl {
    Object owner;
    Object first;
    Object second;
    int label;
    Object result;
    final OfflineWmaSyncService service;

    public OfflineCheckInContinuation(OfflineWmaSyncService offlineWmaSyncService, Continuation continuation) {
        super(continuation);
        service = offlineWmaSyncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is OR-ed in, so the low bits of label are unchanged.
        label |= Integer.MIN_VALUE;
        // Re-enters performOfflineCheckIn with null for its three other arguments and this object
        // as the continuation.
        return service.performOfflineCheckIn(null, null, null, this);
    }
}
