package com.belrito.base.service;

import com.belrito.base.model.LoyaltyCustomer;

import java.util.List;
import java.util.Map;

import io.realm.m0_2;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.LoyaltyInitResponseDTO;

/** Result of the LoyaltyLion loyalty init call: the widget's signed token is stored for the loyalty page. */
public final class LoyaltyLionInitRequest implements ApiCallback<LoyaltyInitResponseDTO> {
    public final LoyaltyLionInitRequestDTO request;
    public final String requestId;
    public final loyaltyweb.LoyaltyLionCallback callback;

    public LoyaltyLionInitRequest(LoyaltyLionInitRequestDTO request, String requestId, loyaltyweb.LoyaltyLionCallback callback) {
        this.request = request;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoyaltyInitResponseDTO result, int statusCode, Map<String, List<String>> headers) {
        m0_2.P().executeTransaction(r -> {
            r.delete(LoyaltyCustomer.class);
            LoyaltyCustomer customer = new LoyaltyCustomer();
            customer.token = result.token;
            customer.authDate = result.authDate;
            customer.timestamp = result.timestamp;
            r.copyToRealm(customer);
        });
        callback.onResult(true);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        ApiErrorLogger.log(request, e, "Northwind", "/integration/loyalty/loyaltylion/init", requestId);
        callback.onResult(false);
    }

    @Override
    public void b(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytesRead, long contentLength, boolean done) {
    }
}
