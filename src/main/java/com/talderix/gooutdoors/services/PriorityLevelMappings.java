package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.Priority;

/**
 * Maps a Priority ordinal to a case number from 1 to 3. Constants not listed here, and any
 * missing at runtime, stay 0.
 */
public abstract class PriorityLevelMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[Priority.values().length];
        try {
            iArr[Priority.Low.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Priority.LowMedium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Priority.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
