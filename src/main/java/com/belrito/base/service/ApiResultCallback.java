/*
 * Adapts the Swagger client's ApiCallback to the app's BasketResultCallback, passing the answer on
 * and ignoring progress reports.
 */
package com.belrito.base.service;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

/** Hands a backend answer to the screens' result callbacks: success with the result, or failure. */
public final class ApiResultCallback<T> implements ApiCallback<T> {
    public final BasketResultCallback callback;

    public ApiResultCallback(BasketResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T result, int statusCode, Map<String, List<String>> headers) {
        // The result is the single extra, so callers read it as results[0].
        callback.onResult(true, result);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        // The exception and status are dropped; the callback gets false with an empty results
        // array.
        callback.onResult(false);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
