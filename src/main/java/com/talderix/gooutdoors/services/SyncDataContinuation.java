/*
 * Holds SyncService.syncData's state across suspensions: two object locals, two boolean locals,
 * the resume label and the value it resumes with.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncDataContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    boolean local2;
    boolean local3;
    int label;
    Object result;
    final SyncService this$0;

    public SyncDataContinuation(SyncService syncService, Continuation<? super SyncDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Passes this object back into syncData, which can read the label and the saved locals
        // from it.
        return this.this$0.syncData(false, false, this);
    }
}
