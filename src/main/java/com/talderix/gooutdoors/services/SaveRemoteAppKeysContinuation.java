package com.talderix.gooutdoors.services;

public final class SaveRemoteAppKeysContinuation extends E7.c_2 {
    int label;
    Object result;
    final AppDataManager appDataManager;

    public SaveRemoteAppKeysContinuation(AppDataManager appDataManager, C7.d_2<? super SaveRemoteAppKeysContinuation> continuation) {
        super(continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After this line label is negative; its low 31 bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        // Passes null as the first argument and returns the call's result as is.
        return appDataManager.saveRemoteAppKeys(null, this);
    }
}
