// Stand-in for Branch's content object: keeps what it is given (fields a, l, m, p as the code names them).
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC, PRIVATE }

    /** The index modes under their obfuscated name. */
    public static final class b_2 {
        public static final CONTENT_INDEX_MODE PUBLIC = CONTENT_INDEX_MODE.PUBLIC;
    }

    public String a;
    public String title;
    public CONTENT_INDEX_MODE m;
    public CONTENT_INDEX_MODE p;
    public ContentMetadata l;

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setCanonicalIdentifier(String id) {
        a = id;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        m = mode;
        return this;
    }

    public BranchUniversalObject setLocalIndexMode(CONTENT_INDEX_MODE mode) {
        p = mode;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        l = metadata;
        return this;
    }
}
