/*
 * Lists the five check-in states; getEntries returns one EnumEntries built once from values().
 */
package app.checkin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckInStatus {
  CheckIn,
  CheckOut,
  NotRequired,
  OfflineSubmissionPending,
  MaxCheckInReached;

  private static final EnumEntries<CheckInStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<CheckInStatus> getEntries() { return $ENTRIES; }
}
