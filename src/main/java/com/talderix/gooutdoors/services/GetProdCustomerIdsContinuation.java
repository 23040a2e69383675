package com.talderix.gooutdoors.services;

public final class GetProdCustomerIdsContinuation extends E7.c_2 {
    int label;
    Object result;
    final AppDataManager appDataManager;

    public GetProdCustomerIdsContinuation(AppDataManager appDataManager, C7.d_2<? super GetProdCustomerIdsContinuation> continuation) {
        super(continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit; a label that is already negative is left exactly as it was.
        this.label |= Integer.MIN_VALUE;
        // Returns the result of getProdCustomerIds untouched.
        return appDataManager.getProdCustomerIds(this);
    }
}
