package com.talderix.gooutdoors.services;

import enums.CheckOutState;

/**
 * Only CheckOut maps to case 1. Every other CheckOutState stays 0.
 */
public abstract class CheckOutStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CheckOutState.values().length];
        try {
            iArr[CheckOutState.CheckOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
