/*
 * Saves the suspended state of OfflineWmaSyncService.handleOfflineWMASubmission, which is two
 * saved locals, the resume label and the resumed value, so the submission can carry on after each
 * suspension.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleOfflineSubmissionContinuation extends ContinuationImpl {
    Object local0;
    Object local1;
    int label;
    Object result;
    final OfflineWmaSyncService this$0;

    public HandleOfflineSubmissionContinuation(OfflineWmaSyncService offlineWmaSyncService, Continuation<? super HandleOfflineSubmissionContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = offlineWmaSyncService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks a call resumed from suspension
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleOfflineWMASubmission with this object, where it can read back the label
        // and the two saved locals.
        return this.this$0.handleOfflineWMASubmission(null, this);
    }
}
