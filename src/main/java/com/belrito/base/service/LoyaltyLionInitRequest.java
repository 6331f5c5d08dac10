/*
 * Wraps a LoyaltyLion init request with its request id and callback, handing both to the
 * LoyaltyInitRequest base with the tag "loyaltylion".
 */
package com.belrito.base.service;

import io.swagger.client.model.LoyaltyLionInitRequestDTO;

/** Result of the LoyaltyLion loyalty init call. */
public final class LoyaltyLionInitRequest extends LoyaltyInitRequest {
    public LoyaltyLionInitRequest(LoyaltyLionInitRequestDTO request, String requestId, loyaltyweb.LoyaltyLionCallback callback) {
        super(request, requestId, callback, "loyaltylion");
    }
}
