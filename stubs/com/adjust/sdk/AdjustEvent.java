// Stand-in for the Adjust SDK's event: keeps its token and parameters.
package com.adjust.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AdjustEvent {
    public final String token;
    public final Map<String, String> callbackParameters = new HashMap<>();
    public final Map<String, String> partnerParameters = new HashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    /**
     * Keeps even null or empty pairs, which Adjust's SDK rejects.
     */
    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }
}
