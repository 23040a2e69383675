/*
 * Suspension state for AppDataManager.saveOfflineWMASubmissions, keeping two locals in savedState
 * fields across suspensions while label tracks progress.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveOfflineWmaSubmissionsContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public SaveOfflineWmaSubmissionsContinuation(AppDataManager appDataManager, Continuation<? super SaveOfflineWmaSubmissionsContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The method checks this bit to know it is resuming; without it, a fresh continuation
        // would be created and the saved locals lost.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.saveOfflineWMASubmissions(null, this);
    }
}
