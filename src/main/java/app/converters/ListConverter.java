package app.converters;

import java.util.List;

/** Maps fetched collection nodes to the stored collection models. */
public final class ListConverter {
    public static List convert(List items) {
        return items;
    }
}
