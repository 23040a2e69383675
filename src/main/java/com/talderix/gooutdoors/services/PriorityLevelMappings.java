package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.PriorityLevel;

/**
 * Maps a PriorityLevel ordinal to a case number from 1 to 3. Constants not listed here, and any
 * missing at runtime, stay 0.
 */
public abstract class PriorityLevelMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[PriorityLevel.values().length];
        try {
            iArr[PriorityLevel.Low.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PriorityLevel.LowMedium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[PriorityLevel.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
