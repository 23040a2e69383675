/*
 * Holds the saved frame for a suspended MainActivity.loadAppConfig call. invokeSuspend stores the
 * resume value and sets label's sign bit while keeping its low bits, so 3 becomes 0x80000003. It
 * then calls loadAppConfig again with false and this object.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityResumeContinuation extends ContinuationImpl {

    public MainActivity activity;
    public MainActivity activityRef;
    public Object result;
    public int label;
    public final MainActivity mainActivity;

    public ActivityResumeContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.loadAppConfig(this.mainActivity, false, this);
    }
}
