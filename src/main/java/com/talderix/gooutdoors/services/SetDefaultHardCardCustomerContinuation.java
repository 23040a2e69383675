/*
 * Suspension state for AppDataManager.setDefaultHardCardCustomer, keeping the customerId and two
 * other locals across suspensions while label records the resume point.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetDefaultHardCardCustomerContinuation extends ContinuationImpl {
    int customerId;
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public SetDefaultHardCardCustomerContinuation(AppDataManager appDataManager, Continuation<? super SetDefaultHardCardCustomerContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit tells the method that this continuation is a resume, so it reuses
        // it.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.setDefaultHardCardCustomer(0, this);
    }
}
