/*
 * Translates ReportCategory ordinals into switch case numbers: Forms is 1, CustomerReports 2, and
 * any other constant 0.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.ReportCategory;

public abstract class ReportCategorySwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ReportCategory.values().length];
        // A constant missing at runtime leaves its slot at zero rather than failing class
        // initialisation.
        try {
            mapping[ReportCategory.Forms.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ReportCategory.CustomerReports.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
