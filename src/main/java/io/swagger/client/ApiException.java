package io.swagger.client;

import java.util.List;
import java.util.Map;

/** A failed call: code 0 when no answer came, else the HTTP status, with the body the server sent. */
public class ApiException extends Exception {
    public final int code;
    public final String responseBody;
    public final Map<String, List<String>> responseHeaders;

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
        this.responseBody = null;
        this.responseHeaders = null;
    }

    public ApiException(int code, Map<String, List<String>> responseHeaders, String responseBody) {
        super("HTTP " + code);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }
}
