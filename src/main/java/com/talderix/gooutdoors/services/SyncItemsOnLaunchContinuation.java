/*
 * Keeps the suspended state of SyncService.syncItemsOnApplicationLaunch: four object locals, one
 * boolean local, the resume label and the value handed in on resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncItemsOnLaunchContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    boolean local4;
    int label;
    Object result;
    final SyncService this$0;

    public SyncItemsOnLaunchContinuation(SyncService syncService, Continuation<? super SyncItemsOnLaunchContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or failure is kept in result before the call is made again.
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Hands this object back to syncItemsOnApplicationLaunch so the label and saved locals
        // decide where it continues.
        return this.this$0.syncItemsOnApplicationLaunch(false, this);
    }
}
