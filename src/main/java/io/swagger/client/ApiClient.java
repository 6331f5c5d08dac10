/*
 * Runs the app's backend calls. executeAsync takes a copy of the default headers and works out the
 * Authorization value on the caller's thread, then sends the request on a shared worker pool. The
 * body is written as Gson JSON and the answer is read as UTF-8 text. A 2xx answer is decoded into
 * the requested type for onSuccess, and any other status or I/O error becomes an ApiException for
 * onFailure. Callbacks run on the worker thread.
 */
package io.swagger.client;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the app's requests to its backend as JSON over HTTP, off the main thread. */
public class ApiClient {
    /**
     * One pool serves every client; its threads are created as calls overlap and are reused once
     * idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Gson gson = new Gson();
    /** The headers sent with every request. */
    public final Map<String, String> defaultHeaders = new HashMap<>();
    /**
     * Joined directly to each path, e.g. a base ending in /api with path /preview/login gives
     * /api/preview/login.
     */
    private String basePath;
    private String apiKey;
    private String accessToken;

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Sets the bearer token that takes the place of the API key in later requests; null clears it. */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Map<String, String> getDefaultHeaderMap() {
        return defaultHeaders;
    }

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    /** Sends the request on a worker thread and hands the decoded answer, or the error, to the callback. */
    public <T> void executeAsync(String method, String path, Object body, Type returnType, ApiCallback<T> callback) {
        // Copied now, so later header changes don't reach a request already queued.
        Map<String, String> headers = new HashMap<>(defaultHeaders);
        // The token takes precedence over the key. The key is sent as the bare Authorization
        // value, and if both are null no Authorization header is sent.
        String authorization = accessToken != null ? "Bearer " + accessToken : apiKey;
        EXECUTOR.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(basePath + path).openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("Accept", "application/json");
                if (authorization != null) {
                    connection.setRequestProperty("Authorization", authorization);
                }
                // Set after Authorization, so a default header of that name replaces it.
                headers.forEach(connection::setRequestProperty);
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                Map<String, List<String>> responseHeaders = connection.getHeaderFields();
                if (code >= 200 && code < 300) {
                    String text = read(connection.getInputStream());
                    // A null returnType, used for calls answered without a body, gives a null
                    // result.
                    T result = returnType == null ? null : gson.fromJson(text, returnType);
                    callback.onSuccess(result, code, responseHeaders);
                } else {
                    // Some failed answers have no error stream, and the body is then empty.
                    String text = connection.getErrorStream() == null ? "" : read(connection.getErrorStream());
                    callback.onFailure(new ApiException(code, responseHeaders, text), code, responseHeaders);
                }
            } catch (IOException e) {
                // Status 0 and null headers mean no HTTP answer came back.
                callback.onFailure(new ApiException(e), 0, null);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** A path or query value, URL-encoded. */
    public static String encode(String value) {
        // URLEncoder writes a space as '+', which is changed to %20 so the value also fits in a
        // path; null becomes empty.
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
