package app.checkin;

import kotlin.enums.EnumEntries;

public enum CheckInStatus {
  CheckIn,
  CheckOut,
  NotRequired,
  OfflineSubmissionPending,
  MaxCheckInReached;

  /**
   * Built once at class load; getEntries always returns this same instance.
   */
  private static final EnumEntries<CheckInStatus> $ENTRIES = G9.d_2.h(values());

  public static EnumEntries<CheckInStatus> getEntries() { return $ENTRIES; }
}
