package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.models.Config;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended runLaunchFlow call. config and currentActivity keep values across
 * the pause.
 */
public final class ConfigLoadContinuation extends ContinuationImpl {

    public MainActivity currentActivity;
    public Config config;
    public Object result;
    public int label;
    public final MainActivity activity;

    public ConfigLoadContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so runLaunchFlow continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.runLaunchFlow(this.activity, this);
    }
}
