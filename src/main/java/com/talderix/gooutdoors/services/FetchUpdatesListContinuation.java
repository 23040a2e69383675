/*
 * Saves the suspended state of SyncService.fetchUpdatesList, which is four saved locals, the
 * resume label and the value it resumes with, so the call can pick up where it stopped.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUpdatesListContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    int label;
    Object result;
    final SyncService this$0;

    public FetchUpdatesListContinuation(SyncService syncService, Continuation<? super FetchUpdatesListContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Passes this object back so fetchUpdatesList can read the label, the saved locals and
        // result from it.
        return this.this$0.fetchUpdatesList(null, null, this);
    }
}
