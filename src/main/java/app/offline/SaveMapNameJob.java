/*
 * Runs a coroutine body that passes the given map entity's name and the fragment to
 * PortalItemsFragment.enqueueSyncWork and completes with Unit. With no suspension point, a single
 * invokeSuspend call finishes the work.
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

public final class SaveMapNameJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PortalItemsFragment fragment;

    public final LogEntry mapEntity;


    public SaveMapNameJob(PortalItemsFragment fragment, LogEntry mapEntity, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapEntity = mapEntity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per start keeps the fragment and entity but shares no run state with
        // other starts.
        SaveMapNameJob continuation2 = new SaveMapNameJob(this.fragment, this.mapEntity, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope argument is cast and dropped; the new instance's body runs at once with Unit
        // as its resume value.
        return ((SaveMapNameJob) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the name is read.
        ResultKt.throwOnFailure($result);
        // The entity must be non-null here; its name, null or not, is forwarded unchanged.
        String name = this.mapEntity.name;
        PortalItemsFragment.enqueueSyncWork(this.fragment, name);
        return Unit.INSTANCE;
    }

}
