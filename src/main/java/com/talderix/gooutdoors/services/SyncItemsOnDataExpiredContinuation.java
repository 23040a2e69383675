/*
 * Saves the suspended state of SyncService.syncItemsOnDataExpired, which is two object locals, one
 * boolean local, the resume label and the resumed value, so the sync can continue after each
 * pause.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncItemsOnDataExpiredContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    boolean local2;
    int label;
    Object result;
    final SyncService this$0;

    public SyncItemsOnDataExpiredContinuation(SyncService syncService, Continuation<? super SyncItemsOnDataExpiredContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Re-enters syncItemsOnDataExpired with this object, where it reads back the label and the
        // three saved locals.
        return this.this$0.syncItemsOnDataExpired(null, false, this);
    }
}
