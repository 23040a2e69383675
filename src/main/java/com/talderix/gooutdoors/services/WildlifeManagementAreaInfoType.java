/*
 * Singleton RealmListParcelizer constructed with the WildlifeManagementAreaInfo class; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.WildlifeManagementAreaInfo;

public final class WildlifeManagementAreaInfoType extends RealmListParcelizer {
    public static final WildlifeManagementAreaInfoType INSTANCE = new WildlifeManagementAreaInfoType();

    private WildlifeManagementAreaInfoType() {
        super(WildlifeManagementAreaInfo.class);
    }
}
