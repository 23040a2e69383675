package app.ui2;

import binding.TextBindingAdapter;
import kotlin.enums.EnumEntries;

public enum ResetMode {
    RESET,
    APPLY;

    /**
     * Built once, at class initialisation, from values().
     */
    private static final EnumEntries entries = TextBindingAdapter.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
