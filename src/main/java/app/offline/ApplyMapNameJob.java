/*
 * Runs a coroutine body that reads the name of the given map entity and passes it, with the
 * fragment, to PortalItemsFragment.enqueueSyncWork. The body has no suspension point, so one
 * invokeSuspend call runs it to the end and returns Unit.
 */
package app.offline;

import kotlin.ResultKt;

import app.db.LogEntry;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ApplyMapNameJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PortalItemsFragment fragment;

    public final LogEntry mapEntity;


    public ApplyMapNameJob(PortalItemsFragment fragment, LogEntry mapEntity, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapEntity = mapEntity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start of the coroutine gets its own instance holding the same fragment and entity,
        // so no state is shared between runs.
        ApplyMapNameJob continuation2 = new ApplyMapNameJob(this.fragment, this.mapEntity, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope is only cast and otherwise unused; the fresh instance's body runs at once with
        // Unit as its resume value.
        return ((ApplyMapNameJob) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure result is rethrown here before any work is done.
        ResultKt.throwOnFailure($result);
        // mapEntity must not be null or this read throws; a null name is passed on unchanged.
        String name = this.mapEntity.name;
        PortalItemsFragment.enqueueSyncWork(this.fragment, name);
        return Unit.INSTANCE;
    }

}
