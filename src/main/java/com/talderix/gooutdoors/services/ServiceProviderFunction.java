/*
 * Zero-argument function whose kind selects which static helper runs against the stored
 * SyncService when invoked; the helper's return value is passed straight back.
 */
package com.talderix.gooutdoors.services;

import kotlin.jvm.functions.Function0;

public final class ServiceProviderFunction implements Function0 {
    public final int kind;
    public final SyncService source;

    public ServiceProviderFunction(SyncService syncService, int kind) {
        this.kind = kind;
        this.source = syncService;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SyncService source = this.source;
        // Kind 0 calls initCustomersList, 1 initLastSyncedDates and 2 resetSyncBar; every other
        // value, negatives included, goes to resetSyncBarOnEnd.
        switch (kind) {
            case 0:
                return SyncService.initCustomersList(source);
            case 1:
                return SyncService.initLastSyncedDates(source);
            case 2:
                return SyncStatusCollector.resetSyncBar(source);
            default:
                return SyncStatusCollector.resetSyncBarOnEnd(source);
        }
    }
}
