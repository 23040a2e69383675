/*
 * Saves the suspended state of SolarLunarService.getSolarLunarDataAsync, which is only the resume
 * label and the resumed value, since no locals need keeping across its suspensions.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SolarLunarDataContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SolarLunarService this$0;

    public SolarLunarDataContinuation(SolarLunarService solarLunarService, Continuation<? super SolarLunarDataContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = solarLunarService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Re-enters getSolarLunarDataAsync with this object as the last argument, so it can read
        // the label and result stored here.
        return this.this$0.getSolarLunarDataAsync(null, null, null, null, null, null, this);
    }
}
