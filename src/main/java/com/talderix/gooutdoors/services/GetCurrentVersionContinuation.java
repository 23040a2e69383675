/*
 * Carries the paused state of AppUpdateService.getCurrentVersion between suspensions: one saved
 * local, the resume label and the value or failure it resumes with.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCurrentVersionContinuation extends ContinuationImpl {
    final AppUpdateService appUpdateService;
    Object local0;
    int label;
    Object result;

    public GetCurrentVersionContinuation(AppUpdateService appUpdateService, Continuation<? super GetCurrentVersionContinuation> continuation) {
        super((Continuation) continuation);
        this.appUpdateService = appUpdateService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Re-enters getCurrentVersion with this object, so the label and result stored above are
        // what it resumes from.
        return this.appUpdateService.getCurrentVersion(this);
    }
}
