/*
 * Suspension state for AppDataManager.getCustomerHarvestTagsByCID; invokeSuspend stores the
 * resumed value in result and re-enters that method, which finds its progress in label.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCustomerHarvestTagsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AppDataManager appDataManager;

    public GetCustomerHarvestTagsContinuation(AppDataManager appDataManager, Continuation<? super GetCustomerHarvestTagsContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without this bit the method would treat the call as new and wrap this continuation
        // again.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.getCustomerHarvestTagsByCID(0, this);
    }
}
