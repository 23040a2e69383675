/*
 * Holds the one RealmListParcelizer for DeerManagementUnitInfo, reached through INSTANCE; the
 * private constructor keeps any other instance from being made.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.DeerManagementUnitInfo;

public final class DeerManagementUnitInfoType extends RealmListParcelizer<DeerManagementUnitInfo> {
    public static final DeerManagementUnitInfoType INSTANCE = new DeerManagementUnitInfoType();

    private DeerManagementUnitInfoType() {
        super(DeerManagementUnitInfo.class);
    }
}
