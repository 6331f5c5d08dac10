package com.belrito.base.service;

import io.swagger.client.model.GrowaveLoyaltyInitDTO;

/** Result of the Growave loyalty init call. */
public final class GrowaveInitRequest extends LoyaltyInitRequest {
    public GrowaveInitRequest(GrowaveLoyaltyInitDTO request, String requestId, BasketResultCallback callback) {
        super(request, requestId, callback, "growave");
    }
}
