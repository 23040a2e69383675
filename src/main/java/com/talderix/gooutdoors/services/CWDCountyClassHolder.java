/*
 * Holds the single shared RealmListParcelizer bound to CWDCounty, reached only through INSTANCE
 * because the constructor is private.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.CWDCounty;

public final class CWDCountyClassHolder extends RealmListParcelizer {
    public static final CWDCountyClassHolder INSTANCE = new CWDCountyClassHolder();

    private CWDCountyClassHolder() {
        super((Class<Object>) (Class) CWDCounty.class);
    }
}
