/*
 * Suspend state for HarvestReportHelper.promptResumeForCustomer, with slots for a context,
 * request, form configuration, success and failure callbacks and a retry count. invokeSuspend
 * records the resumed value and re-enters that method with this object.
 */
package com.talderix.gooutdoors.utilities;

import android.content.Context;

import com.talderix.gooutdoors.models.GetFormConfigurationResponse;
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SubmitHarvestRecordContinuation extends ContinuationImpl {
    public HarvestReportHelper owner;
    public Context context;
    public SaveHarvestRecordRequest request;
    public GetFormConfigurationResponse formConfig;
    public Function0 onSuccess;
    public Function0 onFailure;
    /**
     * Declared as a boxed Integer, so it can hold null.
     */
    public Integer retryCount;
    public Object result;
    public int label;
    public final HarvestReportHelper owner2;

    public SubmitHarvestRecordContinuation(HarvestReportHelper harvestReportHelper, Continuation continuation) {
        super(continuation);
        owner2 = harvestReportHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        // The call goes to owner2 and passes null for all six other arguments; label was OR-ed
        // with the sign bit first, leaving its low bits intact.
        return owner2.promptResumeForCustomer(null, null, null, null, null, null, this);
    }
}
