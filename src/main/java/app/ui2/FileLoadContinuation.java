/*
 * Keeps PdfViewerFragment.loadPdf's state while it is suspended, namely the resume value, the step
 * label and the locals file and service. On each resume it calls loadPdf again, passing itself and
 * a null file.
 */
package app.ui2;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileLoadContinuation extends ContinuationImpl {
    public File file;
    public int label;
    public Object result;
    public PdfViewerFragment service;
    public final PdfViewerFragment source;

    public FileLoadContinuation(PdfViewerFragment source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit of label before loadPdf is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return PdfViewerFragment.loadPdf(source, null, this);
    }
}
