/*
 * Resume hook for HarvestReportHelper: invokeSuspend records the incoming value, then re-enters
 * saveWmaEvent.
 */
package com.talderix.gooutdoors.utilities;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the suspend state of saveWmaEvent between resumes. owner is the receiver.
 */
public final class ProcessHarvestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HarvestReportHelper owner;

    public ProcessHarvestContinuation(HarvestReportHelper harvestReportHelper, Continuation continuation) {
        super(continuation);
        owner = harvestReportHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in the sign bit leaves the low bits of label unchanged; label 2 becomes
        // 0x80000002.
        label |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return owner.saveWmaEvent(null, this);
    }
}
