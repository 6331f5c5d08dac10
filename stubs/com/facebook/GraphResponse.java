// Stand-in for the Facebook SDK's Graph API response: the JSON object answered, null on an error.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
