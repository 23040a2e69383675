package app.offline;

import T5.l0_2;

import app.db.LogEntry;

import e9.B_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ApplyMapNameJob extends E7.j_2 implements Function2 {

    public final PortalItemsFragment fragment;

    public final LogEntry mapEntity;


    public ApplyMapNameJob(PortalItemsFragment fragment, LogEntry mapEntity, C7.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.mapEntity = mapEntity;
    }

    @Override
    public final C7.d_2 create(Object obj, C7.d_2 continuation) {
        ApplyMapNameJob continuation2 = new ApplyMapNameJob(this.fragment, this.mapEntity, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyMapNameJob) this.create((B_2) coroutineScope, (C7.d_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        D7.a_2 suspended = D7.a_2.COROUTINE_SUSPENDED;
        l0_2.x0($result);
        String name = this.mapEntity.name;
        PortalItemsFragment.enqueueSyncWork(this.fragment, name);
        return Unit.INSTANCE;
    }

}
