package com.belrito.base.service;

import io.swagger.client.model.SmileInitDTO;

/** Result of the Smile loyalty init call. */
public final class SmileInitRequest extends LoyaltyInitRequest {
    public SmileInitRequest(SmileInitDTO request, String requestId, com.belrito.base.activity.SmileInitCallback callback) {
        super(request, requestId, callback, "smile");
    }
}
