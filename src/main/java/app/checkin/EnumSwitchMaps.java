/*
 * Static lookup tables filled once at class load: index one by an enum constant's ordinal to get
 * its case number, where 0 means no case.
 */
package app.checkin;

import com.talderix.gooutdoors.services.ServiceStatus;

// Maps enum ordinals to the case numbers used by switches over these enums
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$talderix$gooutdoors$services$CompletionStatus;
    public static final int[] $SwitchMap$app$checkin$CheckInStatus;

    static {
        // Sized to the enum's constant count; slots left unset stay 0, so in checkInMap every
        // status except CheckOut reads 0.
        int[] completionMap = new int[ServiceStatus.values().length];
        // Each try lets a constant missing at run time throw NoSuchFieldError without failing
        // class loading; its slot just stays 0.
        try {
            completionMap[ServiceStatus.Complete.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            completionMap[ServiceStatus.CompleteWithError.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$talderix$gooutdoors$services$CompletionStatus = completionMap;
        int[] checkInMap = new int[CheckInStatus.values().length];
        try {
            checkInMap[CheckInStatus.CheckOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$checkin$CheckInStatus = checkInMap;
    }
}
