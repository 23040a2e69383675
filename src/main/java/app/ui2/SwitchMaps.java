/*
 * Holds ordinal-indexed case tables for switches over ServiceStatus and ResetMode. An entry of 0
 * matches no case label.
 */
package app.ui2;

import com.talderix.gooutdoors.services.ServiceStatus;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$services$DownloadStatus;
    public static final int[] $SwitchMap$ui$ResetMode;

    // ordinal-to-case tables used by switch statements over these enums
    static {
        int[] statusMap = new int[ServiceStatus.values().length];
        try {
            // Only Complete is given a case, 1. Every other ServiceStatus ordinal stays 0.
            statusMap[ServiceStatus.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$services$DownloadStatus = statusMap;
        // RESET maps to 1 and APPLY to 2. If a constant is missing at runtime, the
        // NoSuchFieldError is caught and the slot stays 0, so class initialization does not fail.
        int[] resetModeMap = new int[ResetMode.values().length];
        try {
            resetModeMap[ResetMode.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            resetModeMap[ResetMode.APPLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ui$ResetMode = resetModeMap;
    }
}
