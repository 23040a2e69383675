/*
 * Holds the suspended state of AppUpdateService.getUpdateInfo, which is one saved local, the
 * resume label and the value it resumes with, between suspension points.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetUpdateInfoContinuation extends ContinuationImpl {
    final AppUpdateService appUpdateService;
    Object local0;
    int label;
    Object result;

    public GetUpdateInfoContinuation(AppUpdateService appUpdateService, Continuation<? super GetUpdateInfoContinuation> continuation) {
        super((Continuation) continuation);
        this.appUpdateService = appUpdateService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Calls getUpdateInfo again with this object as its continuation, so it finds the label
        // and the result stored here.
        return this.appUpdateService.getUpdateInfo(false, this);
    }
}
