package com.talderix.gooutdoors.services;

import com.talderix.gooutdoors.models.ListItem;

/**
 * Sole parceler for Realm lists of ListItem. The private constructor keeps INSTANCE unique.
 */
public final class ListItemClassHolder extends RealmListParcelizer {
    public static final ListItemClassHolder INSTANCE = new ListItemClassHolder();

    private ListItemClassHolder() {
        // The double cast erases the element type to fit the Class<Object> parameter.
        super((Class<Object>) (Class) ListItem.class);
    }
}
