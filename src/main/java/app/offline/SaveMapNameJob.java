package app.offline;

import T5.l0_2;

import app.db.LogEntry;

import e9.B_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that enqueues sync work named after the map entry. It returns right away without
 * suspending.
 */
public final class SaveMapNameJob extends E7.j_2 implements Function2 {

    public final PortalItemsFragment fragment;

    public final LogEntry mapEntity;


    public SaveMapNameJob(PortalItemsFragment fragment, LogEntry mapEntity, C7.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapEntity = mapEntity;
    }

    @Override
    public final C7.d_2 create(Object obj, C7.d_2 continuation) {
        SaveMapNameJob continuation2 = new SaveMapNameJob(this.fragment, this.mapEntity, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveMapNameJob) this.create((B_2) coroutineScope, (C7.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        D7.a_2 suspended = D7.a_2.COROUTINE_SUSPENDED;
        l0_2.x0($result);
        // A null mapEntity throws here, before any work is enqueued.
        String name = this.mapEntity.name;
        PortalItemsFragment.enqueueSyncWork(this.fragment, name);
        return Unit.INSTANCE;
    }

}
