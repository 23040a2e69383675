/*
 * Suspension state for RealmManager.deleteWMAEventsByCID, keeping the customerId and one other
 * local alive across the suspension while label marks the resume point.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteWmaEventsContinuation extends ContinuationImpl {
    int customerId;
    Object savedState0;
    int label;
    Object result;
    final RealmManager realmManager;

    public DeleteWmaEventsContinuation(RealmManager realmManager, Continuation<? super DeleteWmaEventsContinuation> continuation) {
        super((Continuation) continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the label's sign bit lets the method recognise and reuse this object on
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return realmManager.deleteWMAEventsByCID(0, this);
    }
}
