/*
 * Coroutine body that starts MainActivity's data load. create copies the captured activity into a
 * new instance, and invoke runs it immediately with Unit; the body never suspends, so it completes
 * in one invokeSuspend call and returns Unit.
 */
package com.talderix.gooutdoors.utilities;

import com.talderix.gooutdoors.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MainActivityLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityLaunchContinuation(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new MainActivityLaunchContinuation(activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or this cast throws.
        return ((MainActivityLaunchContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result, so startDataLoad is not reached after an error.
        ResultKt.throwOnFailure(obj);
        activity.startDataLoad();
        return Unit.INSTANCE;
    }
}
