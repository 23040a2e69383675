/*
 * Enum with two values, COMPATIBLE and INCOMPATIBLE; its entries list is built once from values()
 * and returned as is by getEntries.
 */
package app.ui2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum Compatibility {
    COMPATIBLE,
    INCOMPATIBLE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
