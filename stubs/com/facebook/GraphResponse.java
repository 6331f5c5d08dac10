// Stand-in for the Facebook SDK's Graph API response: the JSON object answered (b), null on an error.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject b;

    public GraphResponse(JSONObject b) {
        this.b = b;
    }
}
