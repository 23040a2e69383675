/*
 * Maps each Compatibility ordinal to a switch case number, so switch code can look up a case by
 * ordinal: COMPATIBLE gives 1 and INCOMPATIBLE gives 2.
 */
package app.ui2;

public abstract class CompatibilitySwitchMaps {
    public static final int[] $SwitchMap$ui$Compatibility;

    // ordinal-to-case table used by switch statements over Compatibility
    static {
        int[] compatibilityMap = new int[Compatibility.values().length];
        try {
            compatibilityMap[Compatibility.COMPATIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            compatibilityMap[Compatibility.INCOMPATIBLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$Compatibility = compatibilityMap;
    }
}
