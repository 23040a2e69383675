package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.models.QuestionType;

/**
 * Maps QuestionType ordinals to cases 1 to 3. This is a separate table from LocationTypeSwitchMap, so
 * the same enum gets different case numbers here.
 */
public abstract class FieldTypeSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$FieldType;

    static {
        int[] iArr = new int[QuestionType.values().length];
        // A missing constant at runtime leaves its slot at 0 instead of breaking class
        // initialization.
        try {
            iArr[QuestionType.DropDown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[QuestionType.CodeTable.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[QuestionType.CustomerAddress.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$talderix$gooutdoors$models$FieldType = iArr;
    }
}
