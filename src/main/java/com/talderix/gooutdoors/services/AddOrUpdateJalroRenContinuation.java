/*
 * Keeps the suspended state of AppDataManager.addOrUpdateJalroRen between suspension points, with
 * the savedState fields holding its locals and label its resume point.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddOrUpdateJalroRenContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public AddOrUpdateJalroRenContinuation(AppDataManager appDataManager, Continuation<? super AddOrUpdateJalroRenContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as being resumed, so the suspend method
        // reuses it instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.addOrUpdateJalroRen(null, null, this);
    }
}
