package filterevents;

import java.util.List;

import storefront.GraphWriter;

/** Posted when a search has loaded the filters that its results can be narrowed by. */
public final class FiltersLoadedEvent {
    public List<GraphWriter.ShopifyFilter> filters;
}
