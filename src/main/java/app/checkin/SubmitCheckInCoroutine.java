/*
 * Coroutine body that routes a chosen WMAEvent in one step without suspending. When the config has
 * offline sign-in enabled, it publishes the event on the view model. Otherwise it carries the
 * selected value into the harvest form, clears loading and opens the check-in page with the
 * captured form configuration and WmaInfo. create copies all four captured values into each new
 * instance.
 */
package app.checkin;

import kotlin.ResultKt;

import androidx.annotation.NonNull;

import app.harvest.HarvestFormFragment;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GetFormConfigurationResponse;
import com.talderix.gooutdoors.models.WMAEvent;
import com.talderix.gooutdoors.models.WMAEventsSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitCheckInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final WMAListFragment viewModel;
  public final WMAEvent wmaEvent;
  public final GetFormConfigurationResponse formConfig;
  public final WmaInfo action;

  public SubmitCheckInCoroutine(WMAListFragment vm,
      WMAEvent event, GetFormConfigurationResponse response,
      WmaInfo info, Continuation continuation) {
    super(2, continuation);
    this.viewModel = vm;
    this.wmaEvent = event;
    this.formConfig = response;
    this.action = info;
  }

  @NonNull
  @Override
  public final Continuation create(Object source, @NonNull Continuation<?> continuation) {
    return new SubmitCheckInCoroutine(viewModel, wmaEvent, formConfig, action, continuation);
  }

  @NonNull
  @Override
  public final Object invoke(Object checkInCoroutine, Object continuation) {
    return  ((SubmitCheckInCoroutine) create((CoroutineScope) checkInCoroutine, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @NonNull
  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons intent = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);

    // A null config, null events settings or a false flag all take the else branch.
    Config config = viewModel.getConfig();
    WMAEventsSettings eventsSettings;
    // With offline sign-in enabled the event goes to the view model instead of the check-in page
    if (config != null && (eventsSettings = config.getWmaEventsSettings()) != null
        && eventsSettings.getOfflineSignInEnabled()) {
      // Loading is not touched on this branch, so it stays as the caller left it.
      viewModel.getViewModel().offlineSignInEvent.setValue(wmaEvent);
    } else {
      String selectedValueId = (String) viewModel.getViewModel().selectedValueId.getValue();
      // Only a non-null selection overwrites the static field, so a null leaves whatever an
      // earlier check-in stored there.
      if (selectedValueId != null) {
        HarvestFormFragment.preselectedValueId = selectedValueId;
      }
      // Cleared before the page opens, so loading is already false when openCheckInPage runs.
      viewModel.getViewModel().loading.setValue(Boolean.FALSE);
      viewModel.openCheckInPage(formConfig, wmaEvent, action);
    }

    return Unit.INSTANCE;
  }
}
