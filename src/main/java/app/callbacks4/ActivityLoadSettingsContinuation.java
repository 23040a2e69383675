/*
 * Holds the saved frame for a suspended MainActivity.observeViewModels call. invokeSuspend stores
 * the resume value, ORs the sign bit into label so its low bits survive, and re-enters
 * observeViewModels with the activity and this object.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityLoadSettingsContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MainActivity activity;

    public ActivityLoadSettingsContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.observeViewModels(this.activity, this);
    }
}
