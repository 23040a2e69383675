/*
 * Singleton RealmListParcelizer bound to the primitive int type, Integer.TYPE, not the boxed
 * Integer class.
 */
package com.talderix.gooutdoors.services;

public final class PrimitiveIntKeyType extends RealmListParcelizer {
    public static final PrimitiveIntKeyType INSTANCE = new PrimitiveIntKeyType();

    private PrimitiveIntKeyType() {
        super(Integer.TYPE);
    }
}
