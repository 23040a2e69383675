/*
 * Listener contract that returns some state object for a given entry.
 */
package app.callbacks3;

import app.entries.EntryBase;

public interface StateFetcher extends CallbackListener {

    Object fetchState(EntryBase entry);
}
