/*
 * Coroutine body that calls setDownloadVisible(false) on a PdfViewerFragment. invoke builds a new
 * instance through create and runs it at once with Unit. invokeSuspend completes in one step and
 * never returns the suspended marker.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class UpdateFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewerFragment owner;

    public UpdateFlagAction(PdfViewerFragment owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateFlagAction(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateFlagAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value, which skips the visibility change.
        ResultKt.throwOnFailure(result);
        owner.setDownloadVisible(false);
        return Unit.INSTANCE;
    }
}
