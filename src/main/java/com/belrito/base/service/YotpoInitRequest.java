package com.belrito.base.service;

import io.swagger.client.model.YotpoLoyaltyInitDTO;

/** Result of the Yotpo loyalty init call. */
public final class YotpoInitRequest extends LoyaltyInitRequest {
    public YotpoInitRequest(YotpoLoyaltyInitDTO request, String requestId, BasketResultCallback callback) {
        super(request, requestId, callback, "yotpo");
    }
}
