package searchevents;

/** Tells the search screen whether it searches a category ("CATEGORY") or freely ("SEARCH"). */
public final class SearchSourceEvent {
    public final String source;

    public SearchSourceEvent(String source) {
        this.source = source;
    }
}
