/*
 * Fills, on class load, a table from WorkInfo.State ordinals to fixed case numbers so switches
 * over work states do not depend on the enum's order at run time.
 */
package app.offline;

import androidx.work.WorkInfo;

// Maps each work state ordinal to the case index used by switch statements
public abstract class WorkStateSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // One slot per run-time state; unlisted states keep 0 and fall to a switch's default,
        // while FAILED, for example, always yields 3.
        int[] map = new int[WorkInfo.State.values().length];
        try {
            // A missing constant only drops its own entry, because each assignment has its own
            // catch.
            map[WorkInfo.State.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.SUCCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[WorkInfo.State.ENQUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }

}
