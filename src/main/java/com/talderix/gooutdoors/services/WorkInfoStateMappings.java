/*
 * Builds a lookup from WorkInfo.State ordinals to case numbers 1 through 5, in the order RUNNING,
 * CANCELLED, FAILED, SUCCEEDED, ENQUEUED.
 */
package com.talderix.gooutdoors.services;

import androidx.work.WorkInfo;

public abstract class WorkInfoStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the runtime constant count, so any ordinal can index it; a slot left unfilled
        // reads 0.
        int[] iArr = new int[WorkInfo.State.values().length];
        try {
            iArr[WorkInfo.State.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkInfo.State.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkInfo.State.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[WorkInfo.State.SUCCEEDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // A state missing at runtime throws NoSuchFieldError, which is caught, so its slot
            // stays 0 and the later entries are still filled in.
            iArr[WorkInfo.State.ENQUEUED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
