/*
 * Suspend state for HarvestReportHelper.promptResumeForTag, with slots for a context, request,
 * success and failure callbacks, a key and a count. invokeSuspend records the resumed value and
 * re-enters that method.
 */
package com.talderix.gooutdoors.utilities;

import android.content.Context;

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SubmitHarvestRecordRetryContinuation extends ContinuationImpl {
    public HarvestReportHelper owner;
    public Context context;
    public SaveHarvestRecordRequest request;
    public Function0 onSuccess;
    public Function0 onFailure;
    public String key;
    /**
     * Declared as a boxed Integer, so it can hold null.
     */
    public Integer count;
    public Object result;
    public int label;
    public final HarvestReportHelper owner2;

    public SubmitHarvestRecordRetryContinuation(HarvestReportHelper harvestReportHelper, Continuation continuation) {
        super(continuation);
        owner2 = harvestReportHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The call goes to owner2 with six null arguments and this continuation, after the sign
        // bit is OR-ed into label.
        return owner2.promptResumeForTag(null, null, null, null, null, null, this);
    }
}
