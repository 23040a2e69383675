package app.harvest2;

import continuation.ResumeHandle;
import intrinsics.SuspendMarker;
import coroutines.SuspendBlock;
import results.CoroutineResults;

import scope.TaskScope;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that requests an on-demand item sync for the fragment's current sync id.
 */
public final class SyncItemsContinuation extends SuspendBlock implements Function2 {
    public final HarvestFilterFragment fragment;

    public SyncItemsContinuation(HarvestFilterFragment harvestFilterFragment, ResumeHandle continuation) {
        super(2, continuation);
        this.fragment = harvestFilterFragment;
    }

    @Override
    public final ResumeHandle create(Object obj, ResumeHandle continuation) {
        // Each start gets a fresh instance bound to the same fragment.
        return new SyncItemsContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SyncItemsContinuation) create((TaskScope) coroutineScope, (ResumeHandle) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        // Rethrows if the result it resumes with carries a failure.
        CoroutineResults.throwOnFailure(result);
        Number num = this.fragment.getSyncState().syncId;
        // A null sync id, config or game-check settings skips the sync. Unit is returned in every
        // case, so this body never suspends.
        if (num != null) {
            // intValue narrows the Number to an int before it is passed on.
            int intValue = num.intValue();
            Config config = this.fragment.getConfig();
            if (config != null) {
                GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
                if (goOutdoorsGameCheckSettings != null) {
                    this.fragment.getDataSyncService().syncItemsOnRequest(goOutdoorsGameCheckSettings, intValue, true, "APIWorker_EnotchSync");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
