package filters;

import java.io.Serializable;

/** One chosen filter value, sent to the filters screen in an extra. */
public final class FilterItem implements Serializable {
    public String key;
    public String value;
}
