package e9;

import java.util.List;

/** A search-mode event ("SEARCH" or "FILTER") carrying the current filters. */
public final class SearchModeEvent {
    public final String mode;
    public List filters;

    public SearchModeEvent(String mode) {
        this.mode = mode;
    }
}
