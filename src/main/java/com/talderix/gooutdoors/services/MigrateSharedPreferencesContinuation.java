/*
 * Keeps the suspended state of SyncService.migrateFromSharedPreferences: two saved locals, the
 * resume label and the value handed in on resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MigrateSharedPreferencesContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final SyncService this$0;

    public MigrateSharedPreferencesContinuation(SyncService syncService, Continuation<? super MigrateSharedPreferencesContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = syncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value or failure is kept in result before the call is made again.
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Hands this object back to migrateFromSharedPreferences, so the label and saved locals
        // stored here are what it continues from.
        return this.this$0.migrateFromSharedPreferences(this);
    }
}
