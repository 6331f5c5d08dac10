package requests;

/** Tags of the app's Volley requests, so that a group can be cancelled together. */
public final class RequestTags {
    public static final Object SEARCH = "search";
}
