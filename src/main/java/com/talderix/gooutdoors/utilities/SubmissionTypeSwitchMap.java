/*
 * Builds two ordinal-to-case lookups: CheckInStatus maps CheckOut to 1, CheckIn to 2 and
 * NotRequired to 3, and ParticipationStatus maps only DailyParticipationLimitReached, to 1. Every
 * unlisted constant maps to 0.
 */
package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.models.ParticipationStatus;

public abstract class SubmissionTypeSwitchMap {
    public static final int[] $SwitchMap$checkin$CheckInRequirement;
    public static final int[] $SwitchMap$com$talderix$gooutdoors$models$ParticipationStatus;

    static {
        // Sized to the enum's constant count, so every ordinal indexes within range.
        int[] iArr = new int[app.checkin.CheckInStatus.values().length];
        try {
            // The NoSuchFieldError catch leaves the slot 0 if the constant is absent at run time.
            iArr[app.checkin.CheckInStatus.CheckOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[app.checkin.CheckInStatus.CheckIn.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[app.checkin.CheckInStatus.NotRequired.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$checkin$CheckInRequirement = iArr;
        int[] iArr2 = new int[ParticipationStatus.values().length];
        try {
            iArr2[ParticipationStatus.DailyParticipationLimitReached.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$talderix$gooutdoors$models$ParticipationStatus = iArr2;
    }
}
