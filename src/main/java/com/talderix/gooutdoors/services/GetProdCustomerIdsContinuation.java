/*
 * Suspension state for AppDataManager.getProdCustomerIds, which saves no locals; only result and
 * label carry data from suspension to resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetProdCustomerIdsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final AppDataManager appDataManager;

    public GetProdCustomerIdsContinuation(AppDataManager appDataManager, Continuation<? super GetProdCustomerIdsContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit tells the method to treat this object as its own resumed frame.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.getProdCustomerIds(this);
    }
}
