/*
 * Coroutine body that asks the fragment's data sync service to sync items for the current sync id,
 * using the game-check settings from the fragment's config. It runs straight through without
 * suspending. If the sync id, config or settings is null, the run does nothing, and it always
 * completes with Unit.
 */
package app.harvest2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarvestFilterFragment fragment;

    public SyncItemsContinuation(HarvestFilterFragment harvestFilterFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = harvestFilterFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SyncItemsContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invoke builds a new instance bound to the same fragment and the given continuation,
        // then runs the body with Unit as the resume value.
        return ((SyncItemsContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; a direct invoke passes Unit, so this passes.
        ResultKt.throwOnFailure(result);
        Number num = this.fragment.getSyncState().syncId;
        if (num != null) {
            // intValue() truncates a non-integral Number; an id of 12 is passed as 12.
            int intValue = num.intValue();
            Config config = this.fragment.getConfig();
            if (config != null) {
                GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
                if (goOutdoorsGameCheckSettings != null) {
                    // Passes the id as an int, together with the literal flag true and a fixed tag
                    // string.
                    this.fragment.getDataSyncService().syncItemsOnRequest(goOutdoorsGameCheckSettings, intValue, true, "APIWorker_EnotchSync");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
