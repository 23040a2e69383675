/*
 * Builds three static lookup tables, filled once when the class first loads. Each table is indexed
 * by an enum constant's ordinal and gives the case number that a switch over NotchFilter,
 * ServiceStatus or FormKind uses. A constant with no entry reads as 0, which matches none of the
 * listed case indices.
 */
package app.harvest2;

import com.talderix.gooutdoors.models.NotchFilter;
import com.talderix.gooutdoors.services.ServiceStatus;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class CombinedSwitchMaps
{
    /**
     * Indexed by NotchFilter ordinal despite the field name: Available→1, Notched→2, All→3,
     * History→4.
     */
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$TagFilter;
    /**
     * Indexed by ServiceStatus ordinal: Complete→1, CompleteWithError→2, IsLoading→3.
     */
    public static final int[] $SwitchMap$com$talderix$gooutdoors$services$LoadState;
    /**
     * Indexed by FormKind ordinal: FormID→1, SpeciesID→2.
     */
    public static final int[] $SwitchMap$app$harvest2$FormKind;

    static {
        // Sized from the runtime constant count, so every ordinal has a slot and constants not
        // listed below stay 0.
        int[] filterOrdinals = new int[NotchFilter.values().length];
        try {
            // Each store has its own try, so a constant missing at run time (NoSuchFieldError)
            // drops only that entry and the rest of the table is still filled.
            filterOrdinals[NotchFilter.Available.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterOrdinals[NotchFilter.Notched.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            filterOrdinals[NotchFilter.All.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            filterOrdinals[NotchFilter.History.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$models$TagFilter = filterOrdinals;
        // Numbering restarts at 1 for each enum, so these indices are separate from the NotchFilter
        // ones.
        int[] stateOrdinals = new int[ServiceStatus.values().length];
        try {
            stateOrdinals[ServiceStatus.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[ServiceStatus.CompleteWithError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateOrdinals[ServiceStatus.IsLoading.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$services$LoadState = stateOrdinals;
        // With FormID at ordinal 0 and SpeciesID at 1, this array ends as {1, 2}.
        int[] kindOrdinals = new int[FormKind.values().length];
        try {
            kindOrdinals[FormKind.FormID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindOrdinals[FormKind.SpeciesID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$harvest2$FormKind = kindOrdinals;
    }
}
