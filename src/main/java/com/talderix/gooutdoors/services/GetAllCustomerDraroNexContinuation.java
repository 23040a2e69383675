package com.talderix.gooutdoors.services;

public final class GetAllCustomerDraroNexContinuation extends E7.c_2 {
    int label;
    Object result;
    final LicenseService licenseService;

    public GetAllCustomerDraroNexContinuation(LicenseService licenseService, C7.d_2<? super GetAllCustomerDraroNexContinuation> continuation) {
        super(continuation);
        this.licenseService = licenseService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, so 0 becomes -2147483648; the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        // The first argument is always null here.
        return licenseService.getAllCustomerDraroNex(null, this);
    }
}
