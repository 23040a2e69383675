package com.talderix.gooutdoors.services;

public enum ServiceStatus {
    Complete,
    IsLoading,
    CompleteWithError;

    /**
     * Built once from values() when the enum loads; getEntries returns that same object on every
     * call.
     */
    private static final F7.a_2 entries = G9.d_2.h(values());

    public static F7.a_2 getEntries() {
        return entries;
    }
}
