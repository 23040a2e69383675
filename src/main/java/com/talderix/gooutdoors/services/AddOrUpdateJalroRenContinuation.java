package com.talderix.gooutdoors.services;

public final class AddOrUpdateJalroRenContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public AddOrUpdateJalroRenContinuation(AppDataManager appDataManager, C7.d_2<? super AddOrUpdateJalroRenContinuation> continuation) {
        super(continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the low 31 bits and forces label negative, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are always null here; the call's result is returned unchanged.
        return appDataManager.addOrUpdateJalroRen(null, null, this);
    }
}
