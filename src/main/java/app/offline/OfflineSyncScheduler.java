package app.offline;

import T5.l0_2;

import androidx.lifecycle.c0_2;

import e9.B_2;
import e9.E_2;
import e9.N_2;

import h9.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that starts watching the unique sync work. It returns as soon as the watcher is
 * launched, without waiting for any update.
 */
public final class OfflineSyncScheduler extends E7.j_2 implements Function2 {

    public final PortalItemsFragment fragment;


    public OfflineSyncScheduler(PortalItemsFragment fragment, C7.d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final C7.d_2 create(Object obj, C7.d_2 continuation) {
        return new OfflineSyncScheduler(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineSyncScheduler)this.create((B_2) p1, (C7.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object data) {
        D7.a_2 suspended = D7.a_2.COROUTINE_SUSPENDED;
        l0_2.x0(data);
        PortalItemsFragment fragment = this.fragment;
        // Watch the unique sync work and handle its updates in the fragment's lifecycle scope
        k_2 flow = c0_2.a(fragment.getWorkManager().b("OFFLINE_SYNC_JOB_WORKER"));
        // The watcher is launched in the fragment's lifecycle scope, so collection ends when that
        // scope is cancelled.
        E_2.v(c0_2.h(fragment), N_2.c, null, new OfflineSyncWorkerJob(flow, fragment, null), 2);
        return Unit.INSTANCE;
    }
}
