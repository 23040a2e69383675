/*
 * Builds two int tables once, at class load, each turning an enum constant's ordinal into a switch
 * case number. Slots left unset stay 0, which no case uses.
 */
package app.callbacks4;

import com.talderix.gooutdoors.models.Priority;
import com.talderix.gooutdoors.services.ServiceStatus;

/**
 * Ordinal-to-case tables used by switches over these enums.
 */
public abstract class ModelSwitchMaps {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$Level;
    public static final int[] $SwitchMap$com$talderix$gooutdoors$services$CompletionStatus;

    static {
        // Indexed by Priority ordinal, with cases 1 to 5 from Low to High; if Medium had ordinal
        // 2, levels[2] would be 3. Each try lets a constant missing at run time skip its slot
        // instead of failing class loading.
        int[] levels = new int[Priority.values().length];
        try {
            levels[Priority.Low.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[Priority.LowMedium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[Priority.Medium.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levels[Priority.MediumHigh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levels[Priority.High.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$models$Level = levels;
        int[] statuses = new int[ServiceStatus.values().length];
        try {
            // Only CompleteWithError gets a case; every other ServiceStatus maps to 0.
            statuses[ServiceStatus.CompleteWithError.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$services$CompletionStatus = statuses;
    }
}
