/*
 * Singleton RealmListParcelizer bound to the HuntAreaInfo element class; the private constructor
 * keeps INSTANCE the only one.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.HuntAreaInfo;

public final class HuntAreaInfoType extends RealmListParcelizer {
    public static final HuntAreaInfoType INSTANCE = new HuntAreaInfoType();

    private HuntAreaInfoType() {
        super(HuntAreaInfo.class);
    }
}
