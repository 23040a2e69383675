package app.offline;

import W0.E_2;

// Maps each work state ordinal to the case index used by switch statements
public abstract class WorkStateSwitchMap {

    public static final int[] SWITCH_MAP;

    static {
        // Ordinals with no case stay 0, which switches treat as default. A missing enum constant
        // is skipped rather than failing class initialization.
        int[] map = new int[E_2.values().length];
        try {
            map[E_2.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[E_2.SUCCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[E_2.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[E_2.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[E_2.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[E_2.ENQUEUED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }

}
