/*
 * Handles the outcome of a loyalty provider's init request. On success, the response's token,
 * authDate and timestamp replace any stored LoyaltyCustomer in one Realm transaction, and the
 * callback is told true. On failure, the request is logged under a path built from the provider
 * name, and the callback is told false. A subclass can pass its own DTO type and a fixed provider
 * name.
 */
package com.belrito.base.service;

import com.belrito.base.model.LoyaltyCustomer;

import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.LoyaltyInitResponseDTO;

/** Result of a loyalty provider's init call: the widget's signed token is stored for the loyalty page. */
public class LoyaltyInitRequest implements ApiCallback<LoyaltyInitResponseDTO> {
    /**
     * Typed as Object so each provider's DTO fits; it is used only in the failure log.
     */
    public final Object request;
    public final String provider;
    public final String requestId;
    public final BasketResultCallback callback;

    public LoyaltyInitRequest(Object request, String requestId, BasketResultCallback callback, String provider) {
        this.provider = provider;
        this.request = request;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(LoyaltyInitResponseDTO result, int statusCode, Map<String, List<String>> headers) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Clearing first means only the newest token remains for the loyalty page.
            r.delete(LoyaltyCustomer.class);
            LoyaltyCustomer customer = new LoyaltyCustomer();
            customer.token = result.token;
            customer.authDate = result.authDate;
            customer.timestamp = result.timestamp;
            r.copyToRealm(customer);
        });
        // No payload is passed; readers take the token from the stored row.
        callback.onResult(true);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        // provider is spliced into the path, so "demo" gives /integration/loyalty/demo/init.
        ApiErrorLogger.log(request, e, "Northwind", "/integration/loyalty/" + provider + "/init", requestId);
        callback.onResult(false);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
