/*
 * Holds the saved frame for a suspended handleDeepLink call on the stored activity. invokeSuspend
 * keeps the resume value and sets the sign bit of label without touching its low bits, so 2
 * becomes 0x80000002. It then calls handleDeepLink again with a null first argument and this
 * object.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityLoadContinuation extends ContinuationImpl {

    public MainActivity currentActivity;
    public Integer requestCode;
    public String tag;
    public Object result;
    public int label;
    public final MainActivity activity;

    public ActivityLoadContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = MainActivity.defaultIndex;
        return this.activity.handleDeepLink(null, this);
    }
}
