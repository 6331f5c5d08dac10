package com.belrito.base.activity;

import network.Request2;

public final class RequestFactory {
    /**
     * Builds a request with exactly one header, setting the method and header as given.
     */
    public static Request2 createRequest(String url, String method, String headerKey, String headerValue) {
        Request2 request = new Request2(url);
        request.setMethod(method);
        request.addHeader(headerKey, headerValue);
        return request;
    }
}
