/*
 * Keeps SyncService.getFlow's state across a suspension: one saved local, the resume label and the
 * value delivered on resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetFlowContinuation extends ContinuationImpl {
    Object local0;
    int label;
    Object result;
    final SyncService this$0;

    public GetFlowContinuation(SyncService syncService, Continuation<? super GetFlowContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value before re-entering getFlow, so the call can read it from this
        // object.
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFlow(null, null, this);
    }
}
