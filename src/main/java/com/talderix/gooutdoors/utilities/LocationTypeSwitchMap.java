package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.models.QuestionType;

/**
 * Maps QuestionType ordinals to case numbers 1 to 4. Any constant not listed stays 0, which falls to
 * the default branch.
 */
public abstract class LocationTypeSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$FieldType;

    static {
        int[] iArr = new int[QuestionType.values().length];
        // Catching NoSuchFieldError lets the map still load if this constant is missing at
        // runtime.
        try {
            iArr[QuestionType.LatitudeLongitude.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[QuestionType.GeocodePinDrop.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[QuestionType.Address.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[QuestionType.Time.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$talderix$gooutdoors$models$FieldType = iArr;
    }
}
