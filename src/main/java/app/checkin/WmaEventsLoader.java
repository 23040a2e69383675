/*
 * Coroutine body that returns the data manager's getWMAEvents result as the coroutine's own
 * result. It runs that call directly inside invokeSuspend and never suspends, so the caller
 * receives the value at once. create copies the captured WMAListFragment into a fresh instance for
 * each start.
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

public final class WmaEventsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final WMAListFragment viewModel;

  public WmaEventsLoader(WMAListFragment vm, Continuation continuation) {
    super(2, continuation);
    this.viewModel = vm;
  }

  @NonNull
  @Override
  public final Continuation create(Object source, @NonNull Continuation<?> continuation) {
    return new WmaEventsLoader(viewModel, continuation);
  }

  @Override
  public final Object invoke(Object eventsLoader, Object cont) {
    return  ((WmaEventsLoader) create((CoroutineScope) eventsLoader, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons intent = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failure passed in on resume before the events are read.
    ResultKt.throwOnFailure(result);
    // Returned unchanged, so the caller gets whatever type getWMAEvents yields.
    return viewModel.getDataManager().getWMAEvents();
  }
}
