package mapping;

import java.util.List;

/** Maps fetched collection nodes to the stored collection models. */
public final class CollectionMapper {
    public static List map(List items) {
        return app.converters.ListConverter.convert(items);
    }
}
