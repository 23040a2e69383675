/*
 * Holds one lookup table from NotchFilter ordinal to switch case index, filled once at class load:
 * Available→1, Notched→2, All→3, History→4, and any other constant 0. The values match the first
 * table in CombinedSwitchMaps.
 */
package app.harvest2;

import com.talderix.gooutdoors.models.NotchFilter;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class ModelsSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$TagFilter;

    static {
        int[] ordinals = new int[NotchFilter.values().length];
        // A NoSuchFieldError on one constant skips only that entry.
        try {
            ordinals[NotchFilter.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotchFilter.Notched.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotchFilter.All.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotchFilter.History.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$models$TagFilter = ordinals;
    }
}
