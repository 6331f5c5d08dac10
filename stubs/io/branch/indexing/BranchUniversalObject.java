// Stand-in for Branch's content object: keeps what it is given.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    public String canonicalIdentifier;
    public String title;
    public CONTENT_INDEX_MODE indexMode;
    public CONTENT_INDEX_MODE localIndexMode;
    public ContentMetadata metadata;

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setCanonicalIdentifier(String id) {
        canonicalIdentifier = id;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        indexMode = mode;
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        localIndexMode = mode;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }
}
