/*
 * Suspension state for LicenseService.getAllCustomerVessels, with one savedState slot for a local
 * that must outlive the suspension.
 */
package com.talderix.gooutdoors.services;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetAllCustomerVesselsContinuation extends ContinuationImpl {
    Object savedState0;
    int label;
    Object result;
    final LicenseService licenseService;

    public GetAllCustomerVesselsContinuation(LicenseService licenseService, Continuation<? super GetAllCustomerVesselsContinuation> continuation) {
        super((Continuation) continuation);
        this.licenseService = licenseService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit on label signals a resumption, so the method reuses this continuation
        // rather than allocating another.
        this.label |= Integer.MIN_VALUE;
        return licenseService.getAllCustomerVessels(null, this);
    }
}
