/*
 * Suspension state for the RealmManager.save overload that takes a List, storing four locals in
 * savedState fields between suspensions.
 */
package com.talderix.gooutdoors.services;

import io.realm.kotlin.Realm;
import io.realm.kotlin.UpdatePolicy;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveRealmObjectListContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    final RealmManager realmManager;

    public SaveRealmObjectListContinuation(RealmManager realmManager, Continuation<? super SaveRealmObjectListContinuation> continuation) {
        super((Continuation) continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Casting to List picks the list overload, and the label's sign bit makes it reuse this
        // continuation instead of starting over.
        return realmManager.save((Realm) null, (List) null, (UpdatePolicy) null, this);
    }
}
