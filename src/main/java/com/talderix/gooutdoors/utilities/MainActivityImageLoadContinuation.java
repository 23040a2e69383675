/*
 * Coroutine body that finishes an image load on MainActivity by hiding the progress indicator and
 * then swapping in a fragment built from url and reload. create copies the captured activity,
 * reload and url into a new instance, and invoke runs that copy at once with Unit. The body never
 * suspends, so one invokeSuspend call completes it.
 */
package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.MainActivity;
import com.bumptech.glide.c_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainActivityImageLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean reload;
    public final String url;

    public MainActivityImageLoadContinuation(MainActivity mainActivity, boolean z, String str, Continuation continuation) {
        super(2, continuation);
        activity = mainActivity;
        reload = z;
        url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MainActivityImageLoadContinuation(activity, reload, url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainActivityImageLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so no UI work happens after an error.
        ResultKt.throwOnFailure(obj);
        activity.hideProgress();
        String str = url;
        // url is passed twice and reload is inverted, so reload=true sends false.
        activity.changeFragment(c_2.o(str, null, false, str, !reload), null, true);
        return Unit.INSTANCE;
    }
}
