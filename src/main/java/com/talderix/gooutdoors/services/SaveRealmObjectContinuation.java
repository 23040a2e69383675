/*
 * Suspension state for the RealmManager.save overload that takes one RealmObject, keeping four
 * locals across its suspension points.
 */
package com.talderix.gooutdoors.services;

import io.realm.kotlin.Realm;
import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.types.RealmObject;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRealmObjectContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    final RealmManager realmManager;

    public SaveRealmObjectContinuation(RealmManager realmManager, Continuation<? super SaveRealmObjectContinuation> continuation) {
        super((Continuation) continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The casts select the single-object save overload rather than the List one; the sign bit
        // on label tells that method to resume from this continuation.
        return realmManager.save((Realm) null, (RealmObject) null, (UpdatePolicy) null, this);
    }
}
