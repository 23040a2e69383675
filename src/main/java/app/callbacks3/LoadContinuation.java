/*
 * Saved state for a suspended call to the dispatcher's load. It holds the resume result, the step
 * label and the source, iterator and entry state that load keeps between suspension points. On
 * resume it records the result, marks the label and calls load again with itself.
 */
package app.callbacks3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.entries.EntryBase;
import app.loading.LoadSource;

import java.util.Iterator;

public final class LoadContinuation extends ContinuationImpl {
    public final CallbackDispatcher owner;

    public Object result;

    public LoadSource source;

    public Iterator iterator;

    public EntryBase state;

    public int label;

    public LoadContinuation(CallbackDispatcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)  {
        this.result = result;
        // Flags the continuation as resumed for the suspending state machine
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with a null first argument; the fields of this continuation carry what
        // was saved before suspending.
        return this.owner.load(null, this);
    }
}
