/*
 * Carries the suspend state of RackspaceService.getAuthTokenAsync; invokeSuspend stores the
 * resumed value and calls that method again with this object.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAuthTokenContinuation extends ContinuationImpl {
    Object owner;
    int label;
    Object result;
    final RackspaceService service;

    public GetAuthTokenContinuation(RackspaceService rackspaceService, Continuation continuation) {
        super(continuation);
        service = rackspaceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in the sign bit keeps the low bits of label intact: label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return service.getAuthTokenAsync(this);
    }
}
