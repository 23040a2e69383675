/*
 * Provides one RealmListParcelizer for CWDMessage through INSTANCE; the private constructor stops
 * any second instance being made.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.CWDMessage;

public final class CWDMessageClassHolder extends RealmListParcelizer {
    public static final CWDMessageClassHolder INSTANCE = new CWDMessageClassHolder();

    private CWDMessageClassHolder() {
        super((Class<Object>) (Class) CWDMessage.class);
    }
}
