/*
 * Holds PdfViewerFragment.resetPdf's state while it is suspended: the resume value, the step label
 * and a saved service. Each resume stores the incoming value and calls resetPdf again with this
 * object.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PdfViewerFragment service;
    public final PdfViewerFragment source;

    public ResetContinuation(PdfViewerFragment source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label before resetPdf is re-entered.
        this.label |= Integer.MIN_VALUE;
        return PdfViewerFragment.resetPdf(source, this);
    }
}
