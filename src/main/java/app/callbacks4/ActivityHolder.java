/*
 * Holds a single MainActivity reference in a public final field set by the constructor.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;

public final class ActivityHolder {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
