package com.talderix.gooutdoors.services;

/**
 * Builds nothing itself; invokeSuspend re-enters deleteWMAEventsByCID with this object.
 */
public final class DeleteWmaEventsContinuation extends E7.c_2 {
    int customerId;
    Object savedState0;
    int label;
    Object result;
    final RealmManager realmManager;

    public DeleteWmaEventsContinuation(RealmManager realmManager, C7.d_2<? super DeleteWmaEventsContinuation> continuation) {
        super(continuation);
        this.realmManager = realmManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so 2 becomes -2147483646; the low bits stay as they were.
        this.label |= Integer.MIN_VALUE;
        // Passes 0, not the customerId field, together with this object.
        return realmManager.deleteWMAEventsByCID(0, this);
    }
}
