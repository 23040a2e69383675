package app.harvest;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for outer.submitFeralSwine; each resume re-enters it with
 * outer, null and this frame.
 */
public final class SuspendResultContinuation extends ContinuationImpl {

    public final HarvestFormFragment outer;
    public HarvestFormFragment caller;
    public Object resultValue;
    public int labelBits;

    public SuspendResultContinuation(HarvestFormFragment owner, Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // High bit marks this call as a resumption of the suspended frame
        this.labelBits |= Integer.MIN_VALUE;
        return outer.submitFeralSwine(null, this);
    }
}
