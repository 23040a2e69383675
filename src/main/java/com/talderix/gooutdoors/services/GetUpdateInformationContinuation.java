/*
 * Stores the paused state of AppUpdateService.getUpdateInformation so the call can continue after
 * a suspension: one saved local, the resume label and the resumed value.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetUpdateInformationContinuation extends ContinuationImpl {
    final AppUpdateService appUpdateService;
    Object local0;
    int label;
    Object result;

    public GetUpdateInformationContinuation(AppUpdateService appUpdateService, Continuation<? super GetUpdateInformationContinuation> continuation) {
        super((Continuation) continuation);
        this.appUpdateService = appUpdateService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Passes this object back into getUpdateInformation, which can then read the label, the
        // saved local and result from it.
        return this.appUpdateService.getUpdateInformation(null, this);
    }
}
