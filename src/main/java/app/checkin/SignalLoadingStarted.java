/*
 * Coroutine body that sets the view model's loading flag to true and finishes with Unit without
 * ever suspending. create copies the captured WMAListFragment into a fresh instance for each
 * start, and invoke runs create and then invokeSuspend.
 */
package app.checkin;

import kotlin.ResultKt;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SignalLoadingStarted extends SuspendLambda implements Function2<Object, Object, Object> {
  public final WMAListFragment viewModel;

  public SignalLoadingStarted(WMAListFragment vm, Continuation continuation) {
    super(2, continuation);
    this.viewModel = vm;
  }

  @NonNull
  @Override
  public final Continuation create(Object source, @NonNull Continuation<?> continuation) {
    return new SignalLoadingStarted(viewModel, continuation);
  }

  @NonNull
  @Override
  public final Object invoke(Object signalLoading, Object continuation) {
    return ((SignalLoadingStarted) create((CoroutineScope) signalLoading, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @NonNull
  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons intent = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows when the coroutine is resumed with a failure, so in that case the flag is not
    // raised.
    ResultKt.throwOnFailure(result);

    // ClearLoadingCoroutine or SubmitCheckInCoroutine's page branch sets this flag back to false.
    viewModel.getViewModel().loading.setValue(Boolean.TRUE);

    return Unit.INSTANCE;
  }
}
