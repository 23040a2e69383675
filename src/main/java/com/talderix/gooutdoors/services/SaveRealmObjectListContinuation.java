package com.talderix.gooutdoors.services;

import io.realm.kotlin.Realm;
import io.realm.kotlin.UpdatePolicy;

import java.util.List;

public final class SaveRealmObjectListContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    final RealmManager realmManager;

    public SaveRealmObjectListContinuation(RealmManager realmManager, C7.d_2<? super SaveRealmObjectListContinuation> continuation) {
        super(continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so label 2 reads -2147483646 afterwards.
        this.label |= Integer.MIN_VALUE;
        // The (List) cast picks the save overload taking a list, not the single RealmObject one.
        return RealmManager.access$save(realmManager, (Realm) null, (List) null, (UpdatePolicy) null, this);
    }
}
