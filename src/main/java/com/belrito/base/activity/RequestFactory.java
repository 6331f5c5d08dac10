/*
 * Builds an HttpRequest for a URL with a given method and one header in a single call.
 */
package com.belrito.base.activity;

import network.HttpRequest;

public final class RequestFactory {
    /**
     * Exactly one header is added; further headers have to be set on the returned request.
     */
    public static HttpRequest createRequest(String url, String method, String headerKey, String headerValue) {
        HttpRequest request = new HttpRequest(url);
        request.setMethod(method);
        request.addHeader(headerKey, headerValue);
        return request;
    }
}
