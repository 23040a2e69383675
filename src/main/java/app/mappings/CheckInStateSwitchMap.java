package app.mappings;

import app.checkin.CheckInStatus;

// Maps CheckInStatus ordinals to the case numbers of the WMA event row binding's switches:
// 1 check in, 2 no check-ins left, 3 check-in not required (these three show the check-in verb),
// 4 check out (the check-out verb), 5 offline submission pending.
public final class CheckInStateSwitchMap {
    public static final int[] statusOrdinals;

    static {
        int[] map = new int[CheckInStatus.values().length];
        map[CheckInStatus.CheckIn.ordinal()] = 1;
        map[CheckInStatus.MaxCheckInReached.ordinal()] = 2;
        map[CheckInStatus.NotRequired.ordinal()] = 3;
        map[CheckInStatus.CheckOut.ordinal()] = 4;
        map[CheckInStatus.OfflineSubmissionPending.ordinal()] = 5;
        statusOrdinals = map;
    }

    private CheckInStateSwitchMap() {
    }
}
