/*
 * Describes an HTTP request: a fixed URL, a method that defaults to GET and can be changed, and
 * headers kept in insertion order.
 */
package network;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP request description: URL, method and headers. */
public final class HttpRequest {
    public final String url;
    public String method = "GET";
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void addHeader(String name, String value) {
        // Adding a name again replaces its earlier value rather than adding a second entry.
        headers.put(name, value);
    }
}
