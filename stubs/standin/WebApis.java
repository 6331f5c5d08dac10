/*
 * Stand-in for the third-party web APIs the app calls through Volley (Rebuy recommendations, Kiwi
 * Sizing charts, Klaviyo client events, LangShop translations, the Tolstoy feed and stories, the
 * search integration), served by BackendServer under their own paths from its products and data.
 * The app's queue sends https://host/path?query to the server's base URL + /path?query.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.BackendServer.Call;
import standin.BackendServer.Reply;

/**
 * Answers calls from a web API's method and path by reading the shop data in the server's shared
 * state: products, the rebuy settings, size charts, translations, Tolstoy videos and reviews.
 * route dispatches each call to a handler, and it returns null for a path, Rebuy kind or
 * translation language it does not serve. Products are looked up by their full GID or by the
 * numeric part after the last slash. The only data any handler writes is klaviyoEvents, which
 * grows by one entry for each accepted event. Search filters products by a lowercase substring of
 * their title, tags, vendor and type. It counts each facet field on the products left after the
 * filters on the fields before it, then pages the result through the server.
 */
class WebApis {
    private final BackendServer server;
    private final JsonObject state;
    final List<JsonObject> klaviyoEvents = new ArrayList<>();

    WebApis(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    /** The paths of the web APIs; null for any other. */
    Reply route(Call call) {
        String path = call.path;
        boolean get = "GET".equals(call.method);
        if (get && path.startsWith("/api/v1/products/")) {
            return rebuy(path.substring("/api/v1/products/".length()), call);
        } else if (get && path.startsWith("/api/v1/custom/id/")) {
            return rebuy(path.substring("/api/v1/".length()), call);
        } else if (get && path.equals("/size")) {
            return sizeCharts(call);
        } else if ("POST".equals(call.method) && path.equals("/client/events/")) {
            return klaviyoEvent(call);
        } else if ("POST".equals(call.method) && path.equals("/translations")) {
            return translate(call.json());
        } else if (get && path.equals("/tolstoy/feed")) {
            return tolstoy(null);
        } else if (get && path.equals("/tolstoy/stories")) {
            return tolstoy(product(call.query.get("productId")));
        } else if (path.equals("/integration/search")) {
            return get ? search(call) : suggest(call.json());
        }
        return null;
    }

    /** The product with this id: a GID or its numeric part. */
    JsonObject product(String id) {
        for (JsonElement element : state.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            String gid = BackendServer.text(product, "id");
            if (gid.equals(id) || numericId(gid).equals(id)) {
                return product;
            }
        }
        return null;
    }

    private static String numericId(String gid) {
        return gid.substring(gid.lastIndexOf('/') + 1);
    }

    private List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        state.getAsJsonArray("products").forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static Set<String> strings(JsonObject object, String field) {
        Set<String> set = new HashSet<>();
        if (object.has(field)) {
            object.getAsJsonArray(field).forEach(e -> set.add(e.getAsString().toLowerCase(Locale.ROOT)));
        }
        return set;
    }

    /** Rebuy: other products of the shop for the kind asked, best first. */
    private Reply rebuy(String kind, Call call) {
        JsonObject rebuy = state.getAsJsonObject("rebuy");
        if (!BackendServer.text(rebuy, "apiKey").equals(call.query.get("key"))) {
            return server.error(401, "key.invalid");
        }
        List<JsonObject> given = new ArrayList<>();
        String ids = call.query.get("shopify_product_ids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject product = product(id);
            if (product != null) {
                given.add(product);
            }
        }
        List<JsonObject> candidates = products();
        candidates.removeAll(given);
        Comparator<JsonObject> bySales = Comparator.comparingInt((JsonObject p) -> p.get("sales").getAsInt()).reversed();
        if (kind.equals("recommended")) {
            Set<String> tags = new HashSet<>();
            given.forEach(p -> tags.addAll(strings(p, "tags")));
            candidates.sort(Comparator.comparingInt((JsonObject p) -> {
                Set<String> shared = strings(p, "tags");
                shared.retainAll(tags);
                return -shared.size();
            }).thenComparing(bySales));
        } else if (kind.equals("similar_products")) {
            Set<String> types = new HashSet<>();
            given.forEach(p -> types.add(BackendServer.text(p, "productType")));
            candidates.removeIf(p -> !types.contains(BackendServer.text(p, "productType")));
            candidates.sort(bySales);
        } else if (kind.equals("top_sellers")) {
            candidates.sort(bySales);
        } else if (kind.equals("trending_products")) {
            candidates.sort(Comparator.comparingInt((JsonObject p) -> p.get("views").getAsInt()).reversed());
        } else if (kind.startsWith("custom/id/") && rebuy.getAsJsonObject("custom").has(kind.substring("custom/id/".length()))) {
            candidates.clear();
            rebuy.getAsJsonObject("custom").getAsJsonArray(kind.substring("custom/id/".length()))
                    .forEach(id -> candidates.add(product(id.getAsString())));
            candidates.removeAll(given);
        } else {
            return null;
        }
        JsonArray data = new JsonArray();
        candidates.stream().limit(call.intParam("limit", 4)).forEach(p -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", Long.parseLong(numericId(BackendServer.text(p, "id"))));
            item.add("admin_graphql_api_id", p.get("id"));
            item.add("title", p.get("title"));
            item.add("handle", p.get("handle"));
            item.add("price", p.get("price"));
            data.add(item);
        });
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return server.json(200, answer);
    }

    /** Kiwi Sizing: the charts whose rules match the product, its type, vendor or tags. */
    private Reply sizeCharts(Call call) {
        Set<String> tags = new HashSet<>(Arrays.asList(call.query.getOrDefault("tags", "").toLowerCase(Locale.ROOT).split(",")));
        JsonArray sizings = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("sizeCharts")) {
            JsonObject chart = element.getAsJsonObject();
            Set<String> chartTags = strings(chart, "tags");
            chartTags.retainAll(tags);
            if (strings(chart, "products").contains(call.query.getOrDefault("product", ""))
                    || strings(chart, "types").contains(call.query.getOrDefault("type", "").toLowerCase(Locale.ROOT))
                    || strings(chart, "vendors").contains(call.query.getOrDefault("vendor", "").toLowerCase(Locale.ROOT))
                    || !chartTags.isEmpty()) {
                JsonObject sizing = new JsonObject();
                sizing.add("id", chart.get("id"));
                sizing.add("title", chart.get("title"));
                sizing.add("table", chart.get("table"));
                sizings.add(sizing);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("sizings", sizings);
        return server.json(200, answer);
    }

    /** Klaviyo: keeps each event with the company it was sent for. */
    private Reply klaviyoEvent(Call call) {
        String company = call.query.get("company_id");
        JsonElement event = call.body.isEmpty() ? null : JsonParser.parseString(call.body);
        if (company == null || company.isEmpty() || event == null || !event.isJsonObject()) {
            return server.error(400, "event.invalid");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("companyId", company);
        kept.add("event", event);
        klaviyoEvents.add(kept);
        return server.json(202, null);
    }

    /** LangShop: each text in the language asked, or as it came when the dictionary lacks it. */
    private Reply translate(JsonObject body) {
        String language = BackendServer.text(body, "language");
        JsonObject dictionary = state.getAsJsonObject("translations").getAsJsonObject(language);
        if (dictionary == null) {
            return null;
        }
        JsonArray texts = new JsonArray();
        for (JsonElement text : body.getAsJsonArray("texts")) {
            texts.add(dictionary.has(text.getAsString()) ? dictionary.get(text.getAsString()) : text);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("language", language);
        answer.add("texts", texts);
        return server.json(200, answer);
    }

    /** Tolstoy: the feed page (every video) or the stories page of one product. */
    private Reply tolstoy(JsonObject product) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement element : state.getAsJsonArray("tolstoyVideos")) {
            JsonObject video = element.getAsJsonObject();
            String productId = BackendServer.text(video, "productId");
            if (product == null || productId.equals(BackendServer.text(product, "id"))) {
                html.append("<div class=\"tolstoy-card\" onclick=\"Android.productCardClick('").append(productId)
                        .append("', '')\"><video src=\"").append(BackendServer.text(video, "url")).append("\"></video><p>")
                        .append(BackendServer.text(video, "title")).append("</p></div>");
            }
        }
        return new Reply(200, html.append("</body></html>").toString(), "text/html");
    }

    /** Search integration: products matching q, page from 1, with filter.<field> values and facets. */
    private Reply search(Call call) {
        List<JsonObject> matches = matching(call.query.getOrDefault("q", ""));
        String category = call.query.get("category");
        if (category != null) {
            matches.removeIf(p -> !values(p, "collections").contains(category));
        }
        Map<String, Map<String, Integer>> facets = new LinkedHashMap<>();
        for (String field : new String[] {"vendor", "productType", "tags", "color"}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject product : matches) {
                for (String value : values(product, field)) {
                    counts.merge(value, 1, Integer::sum);
                }
            }
            facets.put(field, counts);
            String filter = call.query.get("filter." + field);
            if (filter != null) {
                matches.removeIf(p -> !values(p, field).contains(filter));
            }
        }
        String rating = call.query.get("filter.rating");
        if (rating != null) {
            matches.removeIf(p -> rating(p) < Integer.parseInt(rating));
        }
        int page = call.intParam("page", 1);
        int perPage = call.intParam("resultsPerPage", call.intParam("pageSize", 10));
        JsonObject answer = server.page(matches, page - 1, perPage);
        answer.add("results", answer.remove("content"));
        answer.remove("page");
        answer.remove("total");
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("perPage", perPage);
        pagination.addProperty("totalResults", matches.size());
        pagination.addProperty("totalPages", (matches.size() + perPage - 1) / perPage);
        answer.add("pagination", pagination);
        JsonArray facetList = new JsonArray();
        facets.forEach((field, counts) -> {
            JsonObject facet = new JsonObject();
            facet.addProperty("field", field);
            JsonArray values = new JsonArray();
            counts.forEach((value, count) -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("value", value);
                entry.addProperty("count", count);
                values.add(entry);
            });
            facet.add("values", values);
            facetList.add(facet);
        });
        answer.add("facets", facetList);
        return server.json(200, answer);
    }

    /** Search integration suggestions: up to suggestionCount titles of the products matching query. */
    private Reply suggest(JsonObject body) {
        String query = BackendServer.text(body, "query");
        JsonArray suggestions = new JsonArray();
        matching(query).stream().limit(body.has("suggestionCount") ? body.get("suggestionCount").getAsInt() : 4)
                .forEach(p -> suggestions.add(p.get("title")));
        JsonObject answer = new JsonObject();
        answer.addProperty("query", query);
        answer.add("suggestions", suggestions);
        return server.json(200, answer);
    }

    /** The average of a product's review ratings, 0 without reviews. */
    private double rating(JsonObject product) {
        List<Integer> ratings = new ArrayList<>();
        state.getAsJsonArray("reviews").forEach(e -> {
            if (BackendServer.text(e.getAsJsonObject(), "productId").equals(BackendServer.text(product, "id"))) {
                ratings.add(e.getAsJsonObject().get("rating").getAsInt());
            }
        });
        return ratings.stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private List<JsonObject> matching(String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<JsonObject> list = products();
        list.removeIf(p -> !(BackendServer.text(p, "title") + " " + String.join(" ", values(p, "tags")) + " "
                + BackendServer.text(p, "vendor") + " " + BackendServer.text(p, "productType")).toLowerCase(Locale.ROOT).contains(needle));
        return list;
    }

    private static List<String> values(JsonObject product, String field) {
        List<String> values = new ArrayList<>();
        JsonElement value = product.get(field);
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        } else if (value != null) {
            values.add(value.getAsString());
        }
        return values;
    }
}
