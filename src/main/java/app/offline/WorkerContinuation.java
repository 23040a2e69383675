/*
 * Holds the local variables of a suspended SyncEventCollector.emit call between resumptions: the
 * fragment, the current map data and entity, the list and iterator being walked, the last result
 * and the resume label.
 */
package app.offline;

import app.db.LogEntry;
import status.StatusState;
import app.sync.SyncEventCollector;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Holds the state of a suspended syncMaps call between resumptions
public final class WorkerContinuation extends ContinuationImpl {

    public final SyncEventCollector $worker;

    public PortalItemsFragment fragment;

    public StatusState mapData;

    public LogEntry mapEntity;

    public Object result;

    public Iterator iterator;

    public List items;

    /**
     * The suspension point to resume at; its sign bit doubles as a flag set in invokeSuspend.
     */
    public int label;

    public WorkerContinuation(SyncEventCollector worker, Continuation continuation) {
        super(continuation);
        this.$worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks the next emit call as a resume of this stored state rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        // The value argument is null; the state to resume from lives in this object's fields.
        return this.$worker.emit(null, this);
    }

}
