/*
 * Receives the outcome of an asynchronous customer-info request. Success and progress events are
 * ignored. A failure is passed to ApiErrorLogger along with the original request, the endpoint
 * path and the request id, so the failed call can be traced afterwards.
 */
package com.belrito.base.service;

import com.belrito.base.activity.ActionCallback;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

/** Result of sending the customer's info to the app's backend; failures are reported with the request. */
public final class CustomerInfoCallback implements ApiCallback<Void> {
    /**
     * Kept only so a failed call can be logged with the exact payload that was sent.
     */
    public final CustomerInfoRequestDto request;
    public final String requestId;
    public final ActionCallback callback;

    public CustomerInfoCallback(CustomerInfoRequestDto request, String requestId, ActionCallback callback) {
        this.request = request;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map<String, List<String>> headers) {
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        // The status code and headers are not logged; only the exception, request, path and
        // request id are.
        ApiErrorLogger.log(request, e, "Northwind", "/application/customer-info", requestId);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
