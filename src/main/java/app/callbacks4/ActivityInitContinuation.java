/*
 * Holds the saved frame of a suspended MainActivity.storeRemoteKeys call. invokeSuspend stores the
 * resume value and sets label's sign bit while keeping its low bits, so 1 becomes 0x80000001. It
 * then calls storeRemoteKeys again with a null second argument and this object.
 */
package app.callbacks4;

import com.talderix.gooutdoors.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityInitContinuation extends ContinuationImpl {

    public MainActivity activity;
    public Object appSettings;
    public Object result;
    public int label;
    public final MainActivity mainActivity;

    public ActivityInitContinuation(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MainActivity.storeRemoteKeys(this.mainActivity, null, this);
    }
}
