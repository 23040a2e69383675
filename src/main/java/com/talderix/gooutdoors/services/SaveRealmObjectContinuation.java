package com.talderix.gooutdoors.services;

import io.realm.kotlin.Realm;
import io.realm.kotlin.UpdatePolicy;
import io.realm.kotlin.types.RealmObject;

public final class SaveRealmObjectContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    final RealmManager realmManager;

    public SaveRealmObjectContinuation(RealmManager realmManager, C7.d_2<? super SaveRealmObjectContinuation> continuation) {
        super(continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label is forced negative with its low bits intact, so 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // The casts on the nulls pick the save overload taking one RealmObject rather than a List.
        return RealmManager.access$save(realmManager, (Realm) null, (RealmObject) null, (UpdatePolicy) null, this);
    }
}
