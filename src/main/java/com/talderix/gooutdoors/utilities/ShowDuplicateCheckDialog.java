/*
 * Coroutine body that shows a duplicate-check alert during harvest reporting. It reads the title
 * and message through the owner's config, game check settings and validation, then shows a
 * cancelable dialog whose Continue button wraps onContinue and whose Cancel button gets a
 * DialogButtonListener. create copies the helper, context and callback into a new instance, and
 * invoke runs that copy at once; the body never suspends.
 */
package com.talderix.gooutdoors.utilities;

import android.app.AlertDialog;
import android.content.Context;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GameCheckValidation;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;

import app.callbacks2.DialogClickListener;
import app.offline.DialogButtonListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDuplicateCheckDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarvestReportHelper owner;
    public final Context context;
    public final Function0 onContinue;

    /**
     * onContinue is the action attached to the Continue button.
     */
    public ShowDuplicateCheckDialog(HarvestReportHelper harvestReportHelper, Context context, Function0 function0, Continuation continuation) {
        super(2, continuation);
        owner = harvestReportHelper;
        this.context = context;
        onContinue = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShowDuplicateCheckDialog(owner, context, onContinue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDuplicateCheckDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any config is read.
        ResultKt.throwOnFailure(obj);
        // A null config, settings or validation leaves the message null without throwing.
        Config config = owner.getConfig();
        String dupeCheckFoundMessage = null;
        if (config != null) {
            GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
            if (goOutdoorsGameCheckSettings != null) {
                GameCheckValidation validation = goOutdoorsGameCheckSettings.getValidation();
                if (validation != null) {
                    dupeCheckFoundMessage = validation.getDupeCheckFoundMessage();
                }
            }
        }
        // The title is looked up through its own getConfig call, with the same null checks.
        Config config2 = owner.getConfig();
        String dupeCheckFoundTitle = null;
        if (config2 != null) {
            GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings2 = config2.getGoOutdoorsGameCheckSettings();
            if (goOutdoorsGameCheckSettings2 != null) {
                GameCheckValidation validation2 = goOutdoorsGameCheckSettings2.getValidation();
                if (validation2 != null) {
                    dupeCheckFoundTitle = validation2.getDupeCheckFoundTitle();
                }
            }
        }
        // The int argument is the dialog's theme resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131952894);
        // setCancelable(true) lets the user dismiss the dialog without pressing either button.
        builder.setMessage(dupeCheckFoundMessage).setCancelable(true).setTitle(dupeCheckFoundTitle).setPositiveButton("Continue", new DialogClickListener(onContinue, 7)).setNegativeButton("Cancel", new DialogButtonListener(17));
        builder.create().show();
        return Unit.INSTANCE;
    }
}
