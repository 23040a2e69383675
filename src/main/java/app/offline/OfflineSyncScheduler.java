/*
 * Turns the WorkManager's work info list for the OFFLINE_SYNC_JOB_WORKER tag into a Flow and
 * starts OfflineSyncWorkerJob to collect it on the IO dispatcher. The body returns as soon as that
 * collector is launched and never waits for a work update itself.
 */
package app.offline;

import kotlin.ResultKt;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class OfflineSyncScheduler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PortalItemsFragment fragment;


    public OfflineSyncScheduler(PortalItemsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OfflineSyncScheduler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineSyncScheduler)this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(data);
        PortalItemsFragment fragment = this.fragment;
        // Watch the unique sync work and handle its updates in the fragment view's lifecycle scope
        Flow flow = FlowLiveDataConversions.asFlow(fragment.getWorkManager().getWorkInfosByTagLiveData("OFFLINE_SYNC_JOB_WORKER"));
        // The watcher is launched in the fragment view's lifecycle scope, so collection ends when
        // the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new OfflineSyncWorkerJob(flow, fragment, null));
        return Unit.INSTANCE;
    }
}
