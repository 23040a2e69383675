/*
 * Maps ServiceStatus ordinals to switch case indices once at class load: Complete→1,
 * CompleteWithError→2, and IsLoading or any other constant stays 0, unlike the three-entry table
 * in CombinedSwitchMaps.
 */
package app.harvest2;

import com.talderix.gooutdoors.services.ServiceStatus;

// Maps enum ordinals to the case indices used by switch statements.
public abstract class ServicesSwitchMap {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$services$LoadState;

    static {
        int[] ordinals = new int[ServiceStatus.values().length];
        try {
            ordinals[ServiceStatus.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ServiceStatus.CompleteWithError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$services$LoadState = ordinals;
    }
}
