/*
 * Listener contract that is handed each Entry delivered as an event.
 */
package app.callbacks3;

import app.entries.Entry;

public interface EventReceiver extends CallbackListener {
    void onEventReceived(Entry entry);
}
