package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.models.FieldType;

/**
 * Maps FieldType ordinals to case numbers 1 to 4. Any constant not listed stays 0, which falls to
 * the default branch.
 */
public abstract class LocationTypeSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$FieldType;

    static {
        int[] iArr = new int[FieldType.values().length];
        // Catching NoSuchFieldError lets the map still load if this constant is missing at
        // runtime.
        try {
            iArr[FieldType.LatitudeLongitude.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FieldType.GeocodePinDrop.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FieldType.Address.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FieldType.Time.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$talderix$gooutdoors$models$FieldType = iArr;
    }
}
