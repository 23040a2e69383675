package com.talderix.gooutdoors.services;

/**
 * Shared RealmListParcelizer for String values, reached through INSTANCE; the private constructor
 * allows no other instance.
 */
public final class StringTypeToken extends RealmListParcelizer<String> {
    public static final StringTypeToken INSTANCE = new StringTypeToken();

    private StringTypeToken() {
        super(String.class);
    }
}
