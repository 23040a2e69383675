/*
 * A suspend lambda that hides the activity's sync bar and then refreshes its recycler adapter. It
 * does this in one invokeSuspend pass with no suspension and returns Unit.
 */
package app.callbacks4;


import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.R;
import com.talderix.gooutdoors.views.SyncBarView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SyncBarHideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public SyncBarHideCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SyncBarHideCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((SyncBarHideCoroutine) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MainActivity activity = this.activity;
        // The layout must contain R.id.sync_bar as a SyncBarView. A missing view gives null, so
        // the next line throws NullPointerException; a view of another type throws
        // ClassCastException.
        final SyncBarView syncBarView = (SyncBarView) activity.findViewById(R.id.sync_bar);
        // Android views may only be changed on the thread that created them, so this lambda must
        // run on the main thread. showing is cleared before hide() runs.
        syncBarView.showing = false;
        syncBarView.hide();
        activity.refreshRecyclerAdapter();
        return Unit.INSTANCE;
    }
}
