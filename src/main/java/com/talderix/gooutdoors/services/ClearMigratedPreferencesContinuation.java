/*
 * Suspension state for AppDataManager.clearMigratedSharedPreferences, keeping two locals across
 * suspensions; result receives the value each resume delivers.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearMigratedPreferencesContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final AppDataManager appDataManager;

    public ClearMigratedPreferencesContinuation(AppDataManager appDataManager, Continuation<? super ClearMigratedPreferencesContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit on label marks re-entry, so the method continues from the saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.clearMigratedSharedPreferences(this);
    }
}
