/*
 * Suspension state for GameCheckService.saveHarvestRecordAsync; three savedState slots keep its
 * locals between suspensions, result receives each resumed value, and label holds the resume
 * point.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveHarvestRecordContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final GameCheckService gameCheckService;

    public SaveHarvestRecordContinuation(GameCheckService gameCheckService, Continuation<? super SaveHarvestRecordContinuation> continuation) {
        super((Continuation) continuation);
        this.gameCheckService = gameCheckService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the label's sign bit makes the method adopt this continuation on re-entry.
        this.label |= Integer.MIN_VALUE;
        return gameCheckService.saveHarvestRecordAsync(null, null, false, this);
    }
}
