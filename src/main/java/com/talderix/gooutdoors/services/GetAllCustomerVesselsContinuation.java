package com.talderix.gooutdoors.services;

public final class GetAllCustomerVesselsContinuation extends E7.c_2 {
    Object savedState0;
    int label;
    Object result;
    final LicenseService licenseService;

    public GetAllCustomerVesselsContinuation(LicenseService licenseService, C7.d_2<? super GetAllCustomerVesselsContinuation> continuation) {
        super(continuation);
        this.licenseService = licenseService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, so 4 becomes -2147483644 and the other bits stay.
        this.label |= Integer.MIN_VALUE;
        // The first argument is always null here; the result is returned unchanged.
        return licenseService.getAllCustomerVessels(null, this);
    }
}
