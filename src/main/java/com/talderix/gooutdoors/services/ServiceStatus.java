/*
 * Loading and completion states, with an EnumEntries list built once from values() so that
 * getEntries returns the cached list instead of copying the array.
 */
package com.talderix.gooutdoors.services;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceStatus {
    Complete,
    IsLoading,
    CompleteWithError;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
