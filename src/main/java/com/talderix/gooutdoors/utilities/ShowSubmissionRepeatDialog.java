/*
 * Coroutine body that offers to retry a harvest submission. It reads the repeat message from the
 * owner's game check settings and shows a cancelable dialog titled "Oops!", with Try Again wired
 * to onTryAgain and Save Offline wired to onSaveOffline. create rebuilds the lambda from the
 * captured helper, context and two callbacks, and invoke runs the new copy right away.
 */
package com.talderix.gooutdoors.utilities;

import android.app.AlertDialog;
import android.content.Context;

import com.talderix.gooutdoors.models.Config;
import com.talderix.gooutdoors.models.GoOutdoorsGameCheckSettings;

import app.callbacks2.ActionInvoker;
import app.callbacks2.DialogClickListener;
import app.harvest.SaveHarvestRecordTask;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowSubmissionRepeatDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarvestReportHelper owner;
    public final Context context;
    public final Function0 onTryAgain;
    public final Function0 onSaveOffline;

    /**
     * The callbacks come in as SaveHarvestRecordTask and ActionInvoker and are stored as
     * Function0; create casts them back, so the fields must keep holding those exact types.
     */
    public ShowSubmissionRepeatDialog(HarvestReportHelper harvestReportHelper, Context context, SaveHarvestRecordTask saveHarvestRecordTask, ActionInvoker actionInvoker, Continuation continuation) {
        super(2, continuation);
        owner = harvestReportHelper;
        this.context = context;
        onTryAgain = saveHarvestRecordTask;
        onSaveOffline = actionInvoker;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShowSubmissionRepeatDialog(owner, context, (SaveHarvestRecordTask) onTryAgain, (ActionInvoker) onSaveOffline, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSubmissionRepeatDialog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Config config = owner.getConfig();
        String submissionRepeatMessage = null;
        // A null config or settings leaves the message null, and no fallback text is supplied.
        if (config != null) {
            GoOutdoorsGameCheckSettings goOutdoorsGameCheckSettings = config.getGoOutdoorsGameCheckSettings();
            if (goOutdoorsGameCheckSettings != null) {
                submissionRepeatMessage = goOutdoorsGameCheckSettings.getSubmissionRepeatMessage();
            }
        }
        // The int argument is the dialog's theme resource.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131952894);
        // The title is fixed text; only the message comes from config.
        builder.setMessage(submissionRepeatMessage).setCancelable(true).setTitle("Oops!").setPositiveButton("Try Again", new DialogClickListener(onTryAgain, 8)).setNegativeButton("Save Offline", new DialogClickListener(onSaveOffline, 9));
        builder.create().show();
        return Unit.INSTANCE;
    }
}
