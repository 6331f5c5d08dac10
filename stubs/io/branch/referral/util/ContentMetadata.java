// Stand-in for Branch's content metadata: keeps the custom metadata (field C, as the code reads it).
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
    public final HashMap<String, String> C = new HashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        C.put(key, value);
        return this;
    }
}
