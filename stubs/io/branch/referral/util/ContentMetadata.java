// Stand-in for Branch's content metadata: keeps the custom metadata.
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
    public final HashMap<String, String> customMetadata = new HashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }
}
