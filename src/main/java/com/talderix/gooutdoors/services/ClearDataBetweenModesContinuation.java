/*
 * Suspension state for AppDataManager.clearDataBetweenModes, holding three locals in savedState
 * fields between suspensions and the resume point in label.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearDataBetweenModesContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public ClearDataBetweenModesContinuation(AppDataManager appDataManager, Continuation<? super ClearDataBetweenModesContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The method reads this sign bit to recognise a resumption and reuse this object rather
        // than wrap a new continuation.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.clearDataBetweenModes(this);
    }
}
