/*
 * Maps each FormResult ordinal to a case number: Success is 1, PostFormValidationFailed 2, every
 * other constant 0.
 */
package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.models.FormResult;

public abstract class FormResultSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$FormResult;

    static {
        int[] iArr = new int[FormResult.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so its slot
        // stays 0.
        try {
            iArr[FormResult.Success.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FormResult.PostFormValidationFailed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$talderix$gooutdoors$models$FormResult = iArr;
    }
}
