/*
 * A suspend lambda that, when run, starts flipModeCoroutine for its activity in the activity's
 * lifecycle scope on the main dispatcher, passing along the forceRefresh flag given at
 * construction. create copies the activity and flag into a fresh instance, and invoke runs that
 * copy at once, so the lambda's own body does no suspending work.
 */
package app.callbacks4;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.talderix.gooutdoors.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ActivityScopeLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final boolean forceRefresh;

    public ActivityScopeLaunchCoroutine(final Continuation continuation, final MainActivity mainActivity, final boolean b) {
        super(2, continuation);
        this.activity = mainActivity;
        this.forceRefresh = b;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // The scope argument is ignored; only the activity, the flag and the new continuation
        // carry over.
        return new ActivityScopeLaunchCoroutine(continuation, this.activity, this.forceRefresh);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ActivityScopeLaunchCoroutine) create((CoroutineScope) o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o2) {
        final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the lambda was resumed with a failed Result.
        ResultKt.throwOnFailure(o2);
        final MainActivity activity = this.activity;
        // The launched job is tied to the activity's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed, not when the calling coroutine ends.
        final LifecycleCoroutineScopeImpl lifecycleScope = (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(activity);
        final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The result of the launch call is returned directly.
        return BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> FlipModeCoroutineKt.flipModeCoroutine(activity, this.forceRefresh, continuation));
    }
}
