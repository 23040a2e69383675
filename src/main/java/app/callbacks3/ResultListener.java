/*
 * Listener contract notified with a ResultData once a result is ready.
 */
package app.callbacks3;

import app.results.ResultData;

public interface ResultListener extends CallbackListener {
    void onResultReady(ResultData result);
}
