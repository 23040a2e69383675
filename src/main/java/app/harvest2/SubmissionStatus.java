package app.harvest2;

import entries.TextBindingAdapter;
import enumsupport.EntryList;

public enum SubmissionStatus {
    Available,
    Submitted;

    /**
     * Built once from values(), so declaration order sets the entry order.
     */
    private static final EntryList entries =
            TextBindingAdapter.entriesOf(values());

    public static EntryList getEntries() {
        return entries;
    }
}
