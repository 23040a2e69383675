/*
 * Suspension state for AppDataManager.saveRemoteAppKeys, which keeps no locals across its
 * suspension; only label and result travel between calls.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRemoteAppKeysContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AppDataManager appDataManager;

    public SaveRemoteAppKeysContinuation(AppDataManager appDataManager, Continuation<? super SaveRemoteAppKeysContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption that the method should reuse.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.saveRemoteAppKeys(null, this);
    }
}
