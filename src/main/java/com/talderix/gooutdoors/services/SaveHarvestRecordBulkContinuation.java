/*
 * Suspension state for GameCheckService.saveHarvestRecordBulkAsync, with two savedState slots for
 * locals that span its suspension points and label for the point to resume at.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveHarvestRecordBulkContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final GameCheckService gameCheckService;

    public SaveHarvestRecordBulkContinuation(GameCheckService gameCheckService, Continuation<? super SaveHarvestRecordBulkContinuation> continuation) {
        super((Continuation) continuation);
        this.gameCheckService = gameCheckService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets the method tell a resume from a fresh call and reuse this object.
        this.label |= Integer.MIN_VALUE;
        return gameCheckService.saveHarvestRecordBulkAsync(null, false, this);
    }
}
