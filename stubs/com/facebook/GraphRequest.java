// Stand-in for the Facebook SDK's Graph API request, with the Graph API itself in memory (no network
// here): objects by path, answered with the fields the request names.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GraphRequest {
    public static final Companion Companion = new Companion();
    public static final Map<String, JSONObject> graph = new ConcurrentHashMap<>();
    public final String graphPath;
    public Bundle parameters = new Bundle();

    public GraphRequest(String graphPath) {
        this.graphPath = graphPath;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** The object at the path, with only the requested fields when "fields" is given. */
    public GraphResponse executeAndWait() {
        JSONObject node = graph.get(graphPath);
        String fields = parameters.getString("fields");
        if (node == null || fields == null) {
            return new GraphResponse(node);
        }
        try {
            JSONObject answer = new JSONObject();
            for (String field : fields.split(",")) {
                if (node.has(field)) {
                    answer.put(field, node.get(field));
                }
            }
            return new GraphResponse(answer);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Companion {
        public GraphRequest newGraphPathRequest(Object accessToken, String graphPath, Object callback) {
            return new GraphRequest(graphPath);
        }
    }
}
