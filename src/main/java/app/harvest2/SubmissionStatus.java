/*
 * Lists the two submission states, Available and Submitted, and exposes them through a cached
 * Kotlin EnumEntries list.
 */
package app.harvest2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubmissionStatus {
    Available,
    Submitted;

    private static final EnumEntries entries =
            EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
