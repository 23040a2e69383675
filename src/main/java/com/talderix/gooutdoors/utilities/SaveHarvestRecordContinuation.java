/*
 * Suspend state for HarvestReportHelper.showFormError, with slots for a helper, context, request,
 * form configuration, success callback and two string keys. invokeSuspend records the resumed
 * value and re-enters showFormError with this object.
 */
package com.talderix.gooutdoors.utilities;

import android.content.Context;

import com.talderix.gooutdoors.models.GetFormConfigurationResponse;
import com.talderix.gooutdoors.models.SaveHarvestRecordRequest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class SaveHarvestRecordContinuation extends ContinuationImpl {
    public HarvestReportHelper owner;
    public Context context;
    public SaveHarvestRecordRequest request;
    public GetFormConfigurationResponse formConfig;
    public Function0 onSuccess;
    public String formKey;
    public String submissionKey;
    public Object result;
    public int label;
    public final HarvestReportHelper owner2;

    public SaveHarvestRecordContinuation(HarvestReportHelper harvestReportHelper, Continuation continuation) {
        super(continuation);
        owner2 = harvestReportHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is OR-ed in, so the low bits of label survive: label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        // The call goes to owner2, the final field, not to owner, and passes null for all six
        // other arguments.
        return owner2.showFormError(null, null, null, null, null, null, this);
    }
}
