/*
 * Resume frame for the suspending HarvestFormFragment.submitHarvestRecord: it keeps the fragment
 * and a result slot, and on each resume re-enters that method with this frame.
 */
package app.harvest;

import com.talderix.gooutdoors.models.SaveHarvestRecordRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveHarvestRecordContinuation extends ContinuationImpl {

    /**
     * Fragment whose submitHarvestRecord is called on every resume; fixed at construction.
     */
    public final HarvestFormFragment outer;
    public HarvestFormFragment caller;
    public Object resultValue;
    public int labelBits;
    public SaveHarvestRecordRequest request;
    public boolean forceRefresh;

    public SaveHarvestRecordContinuation(HarvestFormFragment owner, Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // High bit marks this call as a resumption of the suspended frame
        this.labelBits |= Integer.MIN_VALUE;
        return outer.submitHarvestRecord(null, false, false, this);
    }
}
