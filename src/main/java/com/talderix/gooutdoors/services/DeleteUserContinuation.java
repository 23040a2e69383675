/*
 * Carries the suspended state of AppDataManager.deleteUser: four savedState slots plus the int
 * userId keep its locals alive across suspensions, and label records where to resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteUserContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    int label;
    Object result;
    int userId;
    final AppDataManager appDataManager;

    public DeleteUserContinuation(AppDataManager appDataManager, Continuation<? super DeleteUserContinuation> continuation) {
        super((Continuation) continuation);
        this.appDataManager = appDataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells deleteUser that this continuation is a resumption to reuse, not a
        // fresh caller.
        this.label |= Integer.MIN_VALUE;
        return appDataManager.deleteUser(0, this);
    }
}
