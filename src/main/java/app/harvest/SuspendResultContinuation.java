package app.harvest;

/**
 * Resume frame for the static HarvestFormFragment.submitFeralSwine; each resume re-enters it with
 * outer, null and this frame.
 */
public final class SuspendResultContinuation extends E7.c_2 {

    public final HarvestFormFragment outer;
    public HarvestFormFragment caller;
    public Object resultValue;
    public int labelBits;

    public SuspendResultContinuation(HarvestFormFragment owner, C7.d_2 continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // High bit marks this call as a resumption of the suspended frame
        this.labelBits |= Integer.MIN_VALUE;
        return HarvestFormFragment.submitFeralSwine(outer, null, this);
    }
}
