/*
 * Suspension state for GameCheckService.getHarvestLimitsAsync, holding one saved local plus label
 * and result so the method can pick up after it suspends.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetHarvestLimitsContinuation extends ContinuationImpl {
    Object savedState0;
    int label;
    Object result;
    final GameCheckService gameCheckService;

    public GetHarvestLimitsContinuation(GameCheckService gameCheckService, Continuation<? super GetHarvestLimitsContinuation> continuation) {
        super((Continuation) continuation);
        this.gameCheckService = gameCheckService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so the method reuses this instance.
        this.label |= Integer.MIN_VALUE;
        return gameCheckService.getHarvestLimitsAsync(this);
    }
}
