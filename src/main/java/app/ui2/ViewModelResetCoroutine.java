/*
 * Suspend lambda whose body, like ViewModelCloseCoroutine's, only calls PdfViewerFragment.release
 * on the captured fragment and returns Unit. With no suspension point, it completes in a single
 * step wherever it is launched. create builds a new instance per invoke, sharing the same fragment
 * reference.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfViewerFragment this$0;

    public ViewModelResetCoroutine(PdfViewerFragment pdfViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = pdfViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelResetCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure, it is rethrown here and release is not
        // called.
        ResultKt.throwOnFailure(obj);
        PdfViewerFragment.release(this.this$0);
        return Unit.INSTANCE;
    }
}
