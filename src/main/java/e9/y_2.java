package e9;

import java.util.List;

/** A search-mode event ("SEARCH" or "FILTER") carrying the current filters. */
public final class y_2 {
    public final String mode;
    public List a;

    public y_2(String mode) {
        this.mode = mode;
    }
}
