/*
 * Singleton RealmDictionaryParcelizer constructed with the primitive int class, Integer.TYPE.
 */
package com.talderix.gooutdoors.services;

public final class PrimitiveIntType extends RealmDictionaryParcelizer {
    public static final PrimitiveIntType INSTANCE = new PrimitiveIntType();

    private PrimitiveIntType() {
        super(Integer.TYPE);
    }
}
