package com.talderix.gooutdoors.services;

public final class ClearDataBetweenModesContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public ClearDataBetweenModesContinuation(AppDataManager appDataManager, C7.d_2<? super ClearDataBetweenModesContinuation> continuation) {
        super(continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE is idempotent: a label that is already negative stays the
        // same.
        this.label |= Integer.MIN_VALUE;
        // Returns the call's result as is; this object is its only argument.
        return appDataManager.clearDataBetweenModes(this);
    }
}
