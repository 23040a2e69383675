/*
 * Shows a short toast saying the offline map failed to download, using the fragment's current
 * context, and completes with Unit without suspending.
 */
package app.offline;

import kotlin.ResultKt;

import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDownloadFailureToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PortalItemsFragment fragment;


    public ShowDownloadFailureToast(PortalItemsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance holding the same fragment.
        ShowDownloadFailureToast continuation2 = new ShowDownloadFailureToast(this.fragment, continuation);
        return continuation2;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope is only cast; the new instance's body runs immediately with Unit.
        return ((ShowDownloadFailureToast) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // getContext is null once the fragment is detached, and makeText needs a context, so this
        // must run while the fragment is attached.
        Context context = this.fragment.getContext();
        // 0 is Toast.LENGTH_SHORT; show must be called from a thread with a Looper, normally the
        // main thread.
        Toast.makeText(context, "Offline Map Failed to Download", 0).show();
        return Unit.INSTANCE;
    }

}
