package com.talderix.gooutdoors.services;

public final class GetHarvestLimitsContinuation extends E7.c_2 {
    Object savedState0;
    int label;
    Object result;
    final GameCheckService gameCheckService;

    public GetHarvestLimitsContinuation(GameCheckService gameCheckService, C7.d_2<? super GetHarvestLimitsContinuation> continuation) {
        super(continuation);
        this.gameCheckService = gameCheckService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Forces label negative by setting its sign bit; the other 31 bits are untouched.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever getHarvestLimitsAsync returns, without inspecting it.
        return gameCheckService.getHarvestLimitsAsync(this);
    }
}
