/*
 * Listener contract that receives the Entry chosen by a selection.
 */
package app.callbacks3;

import app.entries.Entry;

public interface ItemSelectionListener extends CallbackListener {
    void onItemSelected(Entry entry);
}
