/*
 * Builds a lookup from CheckInStatus ordinals to case numbers: CheckOut maps to 1, and every other
 * status, or CheckOut if absent at runtime, reads 0.
 */
package com.talderix.gooutdoors.services;

import app.checkin.CheckInStatus;

public abstract class CheckOutStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CheckInStatus.values().length];
        try {
            iArr[CheckInStatus.CheckOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
