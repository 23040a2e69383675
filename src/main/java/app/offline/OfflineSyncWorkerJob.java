/*
 * Runs as a suspend lambda in two states. invoke builds a fresh instance bound to the caller's
 * continuation and starts it. State 0 starts collecting the flow. State 1 is reached only when
 * that suspended collection resumes.
 */
package app.offline;

import app.sync.SyncEventCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Coroutine that hands each list of sync work infos to the fragment's rows until its scope is
 * cancelled.
 */
public final class OfflineSyncWorkerJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Flow flow;

    public final PortalItemsFragment fragment;

    /**
     * The value is 0 before collect is called and 1 once collect has been started; any other value
     * throws.
     */
    public int label;

    public OfflineSyncWorkerJob(Flow flow, PortalItemsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.flow = flow;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OfflineSyncWorkerJob(this.flow, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance is made on each call, so a reused lambda always starts again from state
        // 0.
        return ((OfflineSyncWorkerJob)this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(data);
                // Set before collect so that a resumption after suspending lands in case 1.
                this.label = 1;
                // Kind 6 matches each work info to the row carrying its tag
                if (this.flow.collect(new SyncEventCollector(6, this.fragment), this) == suspended) {
                    // Returning the marker tells the caller the coroutine is suspended; control
                    // comes back through invokeSuspend.
                    return suspended;
                }
                break;
            case 1:
                // A failed result, such as cancellation of the scope, is rethrown here instead of
                // completing normally.
                ResultKt.throwOnFailure(data);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
