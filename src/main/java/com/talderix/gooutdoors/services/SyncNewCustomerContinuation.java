/*
 * Stores the paused state of SyncService.syncNewCustomer, which is three object locals, one
 * boolean local, the resume label and the resumed value, between its suspension points.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncNewCustomerContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    Object local2;
    boolean local3;
    int label;
    Object result;
    final SyncService this$0;

    public SyncNewCustomerContinuation(SyncService syncService, Continuation<? super SyncNewCustomerContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Calls syncNewCustomer again with this object as its continuation, so it can read the
        // label, the saved locals and result stored here.
        return this.this$0.syncNewCustomer(null, false, null, this);
    }
}
