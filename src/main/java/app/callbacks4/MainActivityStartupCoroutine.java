/*
 * A startup suspend lambda for MainActivity that fans out background jobs in the scope it runs in:
 * an app update check, an offline report sync, an offline WMA submit when the config enables
 * offline sign-in, and an offline map sync. Each launch returns at once, so the jobs run
 * concurrently as children of that scope, and invokeSuspend returns Unit without waiting for them.
 */
package app.callbacks4;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.talderix.gooutdoors.MainActivity;
import com.talderix.gooutdoors.models.WMAEventsSettings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class MainActivityStartupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object out;
    public final MainActivity activity;

    public MainActivityStartupCoroutine(final MainActivity activity, final Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        MainActivityStartupCoroutine mainActivityStartupCoroutine = new MainActivityStartupCoroutine(this.activity, continuation);
        // Keeps the receiver scope so that invokeSuspend can launch its jobs as children of it.
        mainActivityStartupCoroutine.out = o;
        return mainActivityStartupCoroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((MainActivityStartupCoroutine) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final CoroutineScope coroutineScope = (CoroutineScope) this.out;
        final MainActivity activity = this.activity;
        // An empty context adds nothing, so this job runs on the scope's own dispatcher.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CheckAppUpdateKt.checkAppUpdate(activity, continuation));
        final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // The offline report sync runs on the IO dispatcher. launch starts the
        // OfflineReportSyncCoroutine through create, which supplies the real continuation in place
        // of the null one.
        BuildersKt.launch(coroutineScope, ioDispatcher, CoroutineStart.DEFAULT, new OfflineReportSyncCoroutine(activity, null));
        int index = MainActivity.defaultIndex;
        // Read once at startup. A null settings object or a false offline sign-in flag skips the
        // WMA submit job.
        final WMAEventsSettings wmaEventsSettings = activity.getConfig2().getWmaEventsSettings();
        if (wmaEventsSettings != null && wmaEventsSettings.getOfflineSignInEnabled()) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OfflineWmaSubmitKt.callbackToHandleOfflineWMASubmit(activity, continuation));
        }
        BuildersKt.launch(coroutineScope, ioDispatcher, CoroutineStart.DEFAULT, (scope, continuation) -> OfflineMapSyncTask2Kt.offlineMapSyncTask2(activity, continuation));
        return Unit.INSTANCE;
    }
}
