/*
 * Exposes one RealmListParcelizer for CodeTableInformation through INSTANCE. The double cast
 * widens the class literal to the Class<Object> the superclass constructor takes.
 */
package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.CodeTableInformation;

public final class CodeTableInformationClassHolder extends RealmListParcelizer {
    public static final CodeTableInformationClassHolder INSTANCE = new CodeTableInformationClassHolder();

    private CodeTableInformationClassHolder() {
        super((Class<Object>) (Class) CodeTableInformation.class);
    }
}
