package events;

import org.json.JSONObject;

import storefront.StorefrontSchema;

/** Search-as-you-type results: the suggestion backend's JSON or Shopify's predictive search. */
public final class SearchResultEvent {
    public JSONObject json;
    public StorefrontSchema.PredictiveSearchResult predictiveSearch;
}
