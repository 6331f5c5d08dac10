package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ProductReviewDTO;
import io.swagger.client.model.ProductReviewResponseWrapper;

/** The shop's integrations kept by the backend: product reviews. */
public class IntegrationEndpointsApi {
    private final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /** The first page of a product's reviews, with their count and average rating. */
    public void getProductReviewsAsync(String productId, ApiCallback<ProductReviewResponseWrapper> callback) {
        getProductReviewsAsync(productId, 0, 10, callback);
    }

    /** One page (from 0) of a product's reviews, newest first. */
    public void getProductReviewsAsync(String productId, int page, int size, ApiCallback<ProductReviewResponseWrapper> callback) {
        apiClient.executeAsync("GET", "/integration/reviews/" + ApiClient.encode(productId) + "?page=" + page + "&size=" + size,
                null, ProductReviewResponseWrapper.class, callback);
    }

    /** Adds a review to its product and answers with it as stored. */
    public void createProductReviewAsync(ProductReviewDTO body, ApiCallback<ProductReviewDTO> callback) {
        apiClient.executeAsync("POST", "/integration/reviews", body, ProductReviewDTO.class, callback);
    }

    /** Counts a reader's helpful (or not helpful) vote on a review. */
    public void voteProductReviewAsync(String reviewId, boolean helpful, ApiCallback<ProductReviewDTO> callback) {
        apiClient.executeAsync("POST", "/integration/reviews/" + ApiClient.encode(reviewId) + "/votes?helpful=" + helpful,
                null, ProductReviewDTO.class, callback);
    }
}
