package com.talderix.gooutdoors.services;

public final class ClearMigratedPreferencesContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public ClearMigratedPreferencesContinuation(AppDataManager appDataManager, C7.d_2<? super ClearMigratedPreferencesContinuation> continuation) {
        super(continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label turns negative while its low 31 bits are kept, so 1 reads -2147483647.
        this.label |= Integer.MIN_VALUE;
        // The result of clearMigratedSharedPreferences is returned without change.
        return appDataManager.clearMigratedSharedPreferences(this);
    }
}
