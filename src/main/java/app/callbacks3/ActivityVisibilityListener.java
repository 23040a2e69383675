/*
 * Callback contract through which a listener learns that an activity paused, resumed or changed
 * visibility.
 */
package app.callbacks3;

import android.app.Activity;

public interface ActivityVisibilityListener extends CallbackListener {
    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityVisibilityChanged(Activity activity, boolean visible);
}
