/*
 * Suspension state for LicenseService.getAllCustomerDraroNex. It has no savedState fields, so only
 * the resume point in label and the value delivered in result carry over between suspension and
 * resume.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAllCustomerDraroNexContinuation extends ContinuationImpl {
    int label;
    Object result;
    final LicenseService licenseService;

    public GetAllCustomerDraroNexContinuation(LicenseService licenseService, Continuation<? super GetAllCustomerDraroNexContinuation> continuation) {
        super((Continuation) continuation);
        this.licenseService = licenseService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return licenseService.getAllCustomerDraroNex(null, this);
    }
}
