/*
 * Saved state for a suspended call to the dispatcher's fetch. It keeps the resume result, the
 * state-machine label and the locals fetch needs across suspension points, such as the source, an
 * iterator and two maps. When resumed it stores the result, marks the label and re-enters fetch
 * with itself.
 */
package app.callbacks3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.sources.DataSource;

import java.util.Iterator;
import java.util.Map;

public final class FetchContinuation extends ContinuationImpl {
    public final CallbackDispatcher owner;

    public Object result;

    public DataSource source;

    /**
     * Step index of fetch's state machine; invokeSuspend sets its sign bit before re-entry.
     */
    public int label;
    public Iterator iterator;

    public Map values;

    public Map resultMap;

    public FetchContinuation(
            CallbackDispatcher owner,
            Continuation continuation)  {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)  {
        this.result = result;
        // Flags the continuation as resumed for the suspending state machine
        this.label |= Integer.MIN_VALUE;
        // Whatever fetch returns is passed back unchanged as this resumption's result.
        return owner.fetch(this);
    }
}
