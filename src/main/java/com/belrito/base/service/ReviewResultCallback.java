/*
 * Adapts the generated API client's callback for a product-review request to a ReviewCallback. On
 * success the response wrapper is passed on; on failure the error is logged through ApiErrorLogger
 * and only false is passed on. Upload and download progress are ignored.
 */
package com.belrito.base.service;

import java.util.List;
import java.util.Map;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ProductReviewResponseWrapper;
import productdetail.ReviewCallback;

/** Result of the product's reviews request; failures are reported with the request id. */
public final class ReviewResultCallback implements ApiCallback<ProductReviewResponseWrapper> {
    public final String productId;
    public final String requestId;
    public final ReviewCallback callback;

    public ReviewResultCallback(String productId, String requestId, ReviewCallback callback) {
        this.productId = productId;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ProductReviewResponseWrapper result, int statusCode, Map<String, List<String>> headers) {
        callback.onResult(true, result);
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map<String, List<String>> headers) {
        // The log entry carries the product id, the provider name, the endpoint path and the
        // request id, so the failure can be matched to the request that caused it.
        ApiErrorLogger.log(productId, e, "Northwind", "/integration/reviews", requestId);
        callback.onResult(false);
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
