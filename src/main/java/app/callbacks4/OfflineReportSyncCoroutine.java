/*
 * A background job that requests a sync of pending offline reports when the activity's data
 * manager holds any offline harvest submissions or completed feral swine reports. It then logs a
 * line when data logging is enabled. It does not suspend: all work happens in one invokeSuspend
 * pass, which returns Unit.
 */
package app.callbacks4;

import android.util.Log;

import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.MainApplication;
import com.talderix.gooutdoors.models.ModuleId;
import com.talderix.gooutdoors.services.AppDataManager;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineReportSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public OfflineReportSyncCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new OfflineReportSyncCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((OfflineReportSyncCoroutine) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final MainActivity activity = this.activity;
        // The || stops early, so the feral swine reports are only read when there are no offline
        // harvest submissions. Both getters must return Collections, or the casts throw
        // ClassCastException.
        if (!((Collection) activity.getDataManager().getOfflineHarvestSubmissions()).isEmpty()
                || !((Collection) activity.getDataManager().getAllCompletedFeralSwineReports()).isEmpty()) {
            activity.getDataSyncService().syncItemOnRequest(ModuleId.PendingOfflineReports, CollectionsKt.emptyList(), true, "APIWorker");
        }
        final MainApplication application = MainApplication.instance;
        // isInitialized is tested first, so AppDataManager is only built from
        // MainApplication.instance once that test returns true.
        if (MainApplication.isInitialized() && new AppDataManager(MainApplication.instance).shouldLogData()) {
            Log.i(activity.getTAG(), "Offline Game Checks Synced");
        }
        return Unit.INSTANCE;
    }
}
