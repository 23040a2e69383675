package com.talderix.gooutdoors.services;

public final class SaveHarvestRecordBulkContinuation extends E7.c_2 {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final GameCheckService gameCheckService;

    public SaveHarvestRecordBulkContinuation(GameCheckService gameCheckService, C7.d_2<? super SaveHarvestRecordBulkContinuation> continuation) {
        super(continuation);
        this.gameCheckService = gameCheckService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit again leaves label as it was; after this line label is always
        // negative.
        this.label |= Integer.MIN_VALUE;
        // Calls with null and false every time; the saved state fields are not passed as
        // arguments.
        return gameCheckService.saveHarvestRecordBulkAsync(null, false, this);
    }
}
