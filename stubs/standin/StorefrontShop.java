/*
 * Stand-in for the shop's Storefront GraphQL API: an in-memory shop loaded from shop.json (or
 * another file) that answers the root fields and mutations the app writes. Each response object is
 * built for the fields the request selects, typed by its GraphQL type (see TYPES), and computed
 * from the shop's data and the request: prices, stock, cart totals and discounts, customers,
 * addresses, tokens and orders.
 */
package standin;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import graph.GraphWriter;
import graphutil.ResponseNode;
import standin.GraphQLText.Field;
import standin.GraphQLText.Fragment;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/**
 * Parses the request text, then builds the response recursively from the root: node collects each
 * selected field into a map through select, resolve finds the field's raw value, and complete
 * turns Obj values and lists of them into typed nodes for their sub-selections. Connections are
 * returned as Page objects, and a later field selected on them is answered by connection. Carts,
 * tokens and new ids are held only in this instance's memory, and execute is synchronized so that
 * only one request at a time changes them.
 */
@SuppressWarnings("unchecked")
public class StorefrontShop {
    /** The Java class of each GraphQL type the callers read as its own class. */
    private static final Map<String, BiFunction<String, Map<String, Object>, ResponseNode>> TYPES = new HashMap<>();

    static {
        TYPES.put("QueryRoot", GraphWriter.GraphResponse::new);
        TYPES.put("Mutation", GraphWriter.GraphResponse::new);
        TYPES.put("Shop", GraphWriter.GraphResponse::new);
        TYPES.put("MailingAddress", app.graphql.Schema.MailingAddress::new);
        TYPES.put("Customer", GraphWriter.OrderQueryResult::new);
        TYPES.put("Product", GraphWriter.Product::new);
        TYPES.put("ProductConnection", GraphWriter.ProductList::new);
        TYPES.put("Filter", GraphWriter.Filter::new);
        TYPES.put("MoneyV2", GraphWriter.MoneyV2::new);
        TYPES.put("PredictiveSearchResult", StorefrontSchema.PredictiveSearchResult::new);
        TYPES.put("ProductVariant", x9.o_2.s9_2::new);
        TYPES.put("CartLine", x9.o_2.n_2::new);
        TYPES.put("CartLineCost", x9.o_2.n_2.Cost::new);
        TYPES.put("Order", x9.o_2.y7_2::new);
        TYPES.put("OrderConnection", x9.o_2.a8_2::new);
        TYPES.put("OrderEdge", x9.o_2.b8_2::new);
        TYPES.put("OrderLineItemConnection", x9.o_2.y7_2.LineItems::new);
        TYPES.put("OrderLineItemEdge", x9.o_2.g8_2::new);
        TYPES.put("OrderLineItem", x9.o_2.g8_2.LineItem::new);
        TYPES.put("Fulfillment", x9.o_2.g5_2::new);
        TYPES.put("FulfillmentTrackingInfo", x9.o_2.k5_2::new);
    }

    /** The types an inline fragment on an interface or union applies to. */
    private static final Map<String, Set<String>> INTERFACES = Map.of(
            "Node", Set.of("Product", "ProductVariant", "Collection", "Order", "MailingAddress", "Page", "Article",
                    "Blog", "Cart", "CartLine", "MediaImage", "Video"),
            "Merchandise", Set.of("ProductVariant"),
            "BaseCartLine", Set.of("CartLine"),
            "Media", Set.of("MediaImage", "Video"),
            "SearchResultItem", Set.of("Product", "Page", "Article"),
            "DiscountApplication", Set.of("DiscountCodeApplication"),
            "PricingValue", Set.of("MoneyV2", "PricingPercentageValue"),
            "CartDiscountAllocation", Set.of("CartCodeDiscountAllocation"));

    /** An object of the shop and its GraphQL type. */
    record Obj(String type, Object src) {
    }

    /** One page of a connection. */
    record Page(String itemType, List<Obj> items, boolean hasNext, boolean hasPrevious) {
    }

    private final Map<String, Object> data;
    private final Map<String, Object> shop;
    private final List<Map<String, Object>> products;
    private final List<Map<String, Object>> collections;
    private final List<Map<String, Object>> customers;
    private final Map<String, Map<String, Object>> carts = new HashMap<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private int nextId = 9000;

    /** Loads the shop from the file named, or from shop.json when it is null. */
    public StorefrontShop(String file) {
        try (InputStream in = file != null ? new FileInputStream(file) : StorefrontShop.class.getResourceAsStream("shop.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shop = (Map<String, Object>) data.get("shop");
        products = (List<Map<String, Object>>) data.get("products");
        collections = (List<Map<String, Object>>) data.get("collections");
        customers = (List<Map<String, Object>>) data.get("customers");
    }

    /** Runs one query or mutation; a request the shop can't answer gives errors and no data. */
    public synchronized GraphResponse execute(String text) {
        try {
            // Directives are read past, so @inContext has no effect here: prices, currency and
            // language never follow the buyer's country or language as they do in the real API.
            GraphQLText.Operation operation = GraphQLText.parse(text);
            String root = operation.mutation() ? "Mutation" : "QueryRoot";
            return new GraphResponse((GraphWriter.GraphResponse) node(root, data, operation.selections()), List.of());
        } catch (IllegalArgumentException e) {
            return new GraphResponse(null, List.of(e.getMessage()));
        }
    }

    // Building the response.

    private ResponseNode node(String type, Object src, List<Object> selections) {
        Map<String, Object> out = new LinkedHashMap<>();
        select(type, src, selections, out);
        return TYPES.getOrDefault(type, ResponseNode::new).apply(type, out);
    }

    private void select(String type, Object src, List<Object> selections, Map<String, Object> out) {
        for (Object selection : selections) {
            if (selection instanceof Fragment fragment) {
                if (fragment.type().equals(type) || INTERFACES.getOrDefault(fragment.type(), Set.of()).contains(type)) {
                    select(type, src, fragment.selections(), out);
                }
            } else {
                Field field = (Field) selection;
                Object value = field.name().equals("__typename") ? type : complete(resolve(type, src, field), field);
                out.put(field.key(), merge(out.get(field.key()), value));
            }
        }
    }

    /** A field selected twice gets the fields of both selections. */
    private static Object merge(Object old, Object value) {
        if (old instanceof ResponseNode a && value instanceof ResponseNode b) {
            b.responseData.forEach((k, v) -> a.responseData.put(k, merge(a.responseData.get(k), v)));
            return a;
        }
        if (old instanceof List<?> a && value instanceof List<?> b && a.size() == b.size()) {
            List<Object> merged = new ArrayList<>();
            for (int i = 0; i < a.size(); i++) {
                merged.add(merge(a.get(i), b.get(i)));
            }
            return merged;
        }
        return value;
    }

    private Object complete(Object value, Field field) {
        if (value instanceof Obj obj) {
            return node(obj.type(), obj.src(), field.selections());
        }
        if (value instanceof List<?> list) {
            List<Object> out = new ArrayList<>();
            for (Object item : list) {
                out.add(complete(item, field));
            }
            return out;
        }
        if (value instanceof Double d && d == Math.rint(d)) {
            return d.intValue();
        }
        return value;
    }

    private Object resolve(String type, Object src, Field f) {
        String name = f.name();
        Map<String, Object> args = f.args();
        // The fields of a connection are limited to edges, nodes, pageInfo, totalCount and
        // filters; any other field on a connection gives an error.
        if (src instanceof Page page) {
            return connection(page, name, f);
        }
        Map<String, Object> o = (Map<String, Object>) src;
        switch (type + "." + name) {
            // Queries
            case "QueryRoot.node": return findNode(str(args, "id"));
            case "QueryRoot.product": return obj("Product", find(products, args));
            case "QueryRoot.collection": return obj("Collection", find(collections, args));
            case "QueryRoot.page": case "QueryRoot.pageByHandle": return obj("Page", find(list(data, "pages"), args));
            case "QueryRoot.blog": case "QueryRoot.blogByHandle": return obj("Blog", find(list(data, "blogs"), args));
            case "QueryRoot.pages": return page("Page", list(data, "pages"), args);
            case "QueryRoot.blogs": return page("Blog", list(data, "blogs"), args);
            case "QueryRoot.articles": return page("Article", allArticles(), args);
            case "QueryRoot.collections": return page("Collection", collections, args);
            case "QueryRoot.products": return page("Product", sortProducts(search(products, str(args, "query")), args), args);
            case "QueryRoot.search": {
                List<Map<String, Object>> found = new ArrayList<>(search(products, str(args, "query")));
                List<Obj> items = new ArrayList<>(objs("Product", found));
                String q = lower(str(args, "query"));
                for (Map<String, Object> p : list(data, "pages")) {
                    if (lower(str(p, "title")).contains(q) || lower(str(p, "body")).contains(q)) items.add(obj("Page", p));
                }
                for (Map<String, Object> a : allArticles()) {
                    if (lower(str(a, "title")).contains(q)) items.add(obj("Article", a));
                }
                return pageOf("SearchResultItem", items, args);
            }
            case "QueryRoot.predictiveSearch": return obj("PredictiveSearchResult", args);
            // Recommendations are the other products of the collections this product belongs to,
            // in collection order, not the results of the real API's own recommendation logic.
            case "QueryRoot.productRecommendations": {
                Map<String, Object> product = byId(products, str(args, "productId"));
                if (product == null) return null;
                List<Map<String, Object>> related = new ArrayList<>();
                for (Map<String, Object> c : collectionsOf(product)) {
                    for (Map<String, Object> p : collectionProducts(c)) {
                        if (p != product && !related.contains(p)) related.add(p);
                    }
                }
                Object first = args.get("first");
                return objs("Product", first == null ? related : related.subList(0, Math.min(related.size(), (Integer) first)));
            }
            case "QueryRoot.customer": return obj("Customer", tokens.get(str(args, "customerAccessToken")));
            case "QueryRoot.cart": return obj("Cart", carts.get(str(args, "id")));
            case "QueryRoot.shop": return obj("Shop", shop);
            case "PredictiveSearchResult.products": return objs("Product", search(products, str(o, "query")));
            case "PredictiveSearchResult.collections": {
                String q = lower(str(o, "query"));
                return objs("Collection", filter(collections, c -> lower(str(c, "title")).contains(q)));
            }
            case "PredictiveSearchResult.queries": {
                List<Obj> queries = new ArrayList<>();
                String q = lower(str(o, "query"));
                for (Map<String, Object> p : products) {
                    if (lower(str(p, "title")).contains(q)) queries.add(obj("SearchQuerySuggestion", Map.of("text", lower(str(p, "title")))));
                }
                return queries;
            }
            // Predictive search never returns pages or articles here, unlike the real API, which
            // matches them as well.
            case "PredictiveSearchResult.pages": return List.of();
            case "PredictiveSearchResult.articles": return List.of();
            case "SearchQuerySuggestion.styledText": return str(o, "text");

            // Mutations
            case "Mutation.customerAccessTokenCreate": return tokenCreate(map(args, "input"));
            case "Mutation.customerCreate": return customerCreate(map(args, "input"));
            case "Mutation.customerUpdate": return customerUpdate(args);
            case "Mutation.customerRecover":
                return customers.stream().anyMatch(c -> lower(str(c, "email")).equals(lower(str(args, "email"))))
                        ? payload("customerUserErrors", List.of()) : payload("customerUserErrors", userError("UNIDENTIFIED_CUSTOMER", List.of("email"), "Could not find customer"));
            case "Mutation.customerAddressCreate": case "Mutation.customerAddressUpdate":
            case "Mutation.customerAddressDelete": case "Mutation.customerDefaultAddressUpdate":
                return addressMutation(name, args);
            case "Mutation.cartCreate": return cartCreate(map(args, "input"));
            case "Mutation.cartLinesAdd": case "Mutation.cartLinesUpdate": case "Mutation.cartLinesRemove":
            case "Mutation.cartDiscountCodesUpdate": case "Mutation.cartBuyerIdentityUpdate":
            case "Mutation.cartNoteUpdate": case "Mutation.cartAttributesUpdate":
                return cartMutation(name, args);

            // Shop
            case "Shop.shipsToCountries": {
                List<Object> countries = new ArrayList<>();
                for (Object code : list(o, "shipsToCountries")) countries.add(new GraphWriter.ShippingCountry((String) code));
                return countries;
            }
            case "Shop.primaryDomain": return obj("Domain", Map.of("host", str(o, "domain"), "url", "https://" + str(o, "domain")));
            case "Shop.paymentSettings": return obj("PaymentSettings", Map.of("currencyCode", str(o, "currencyCode"), "countryCode", str(o, "countryCode"),
                    "enabledPresentmentCurrencies", list(o, "presentmentCurrencies")));

            // Products
            case "Product.onlineStoreUrl": return "https://" + str(shop, "domain") + "/products/" + str(o, "handle");
            case "Product.availableForSale": return totalInventory(o) > 0;
            case "Product.totalInventory": return totalInventory(o);
            // The HTML is only the plain description wrapped in one paragraph, not the product's
            // own rich text.
            case "Product.descriptionHtml": return "<p>" + str(o, "description") + "</p>";
            case "Product.priceRange": return range(o, "price");
            case "Product.compareAtPriceRange": return range(o, "compareAtPrice");
            case "Product.options": {
                List<Obj> options = new ArrayList<>();
                for (Map<String, Object> option : list(o, "options")) options.add(obj("ProductOption", option));
                return options;
            }
            case "ProductOption.id": return str(o, "name");
            case "Product.images": return page("Image", list(o, "images"), args);
            case "Product.featuredImage": return list(o, "images").isEmpty() ? null : obj("Image", list(o, "images").get(0));
            case "Product.media": {
                List<Obj> media = objs("MediaImage", list(o, "images"));
                if (o.get("video") != null) media.add(obj("Video", Map.of("video", o.get("video"), "product", o)));
                return pageOf("Media", media, args);
            }
            case "Product.variants": {
                List<Map<String, Object>> variants = list(o, "variants");
                variants.forEach(v -> v.put("product", o));
                return page("ProductVariant", variants, args);
            }
            case "Product.collections": return page("Collection", collectionsOf(o), args);
            case "Product.metafields": {
                List<Obj> found = new ArrayList<>();
                for (Map<String, Object> id : (List<Map<String, Object>>) args.get("identifiers")) found.add(metafield(o, id));
                return found;
            }
            case "Product.metafield": return metafield(o, args);
            case "MediaImage.mediaContentType": return "IMAGE";
            case "MediaImage.image": case "MediaImage.previewImage": return obj("Image", o);
            case "MediaImage.alt": return str(o, "altText");
            case "Video.id": return str(map(o, "video"), "id");
            case "Video.mediaContentType": return "VIDEO";
            case "Video.alt": return str(map(o, "product"), "title");
            case "Video.sources": return List.of(obj("VideoSource", map(o, "video")));
            case "Video.previewImage": return obj("Image", list(map(o, "product"), "images").get(0));
            case "VideoSource.format": return "mp4";
            case "Image.url": case "Image.src": case "Image.originalSrc": case "Image.transformedSrc": {
                Map<String, Object> transform = map(args, "transform");
                return transform == null || transform.isEmpty() ? str(o, "url")
                        : str(o, "url") + "?width=" + transform.get("maxWidth") + "&height=" + transform.get("maxHeight");
            }
            case "ProductVariant.title": return String.join(" / ", (List<String>) o.get("options"));
            case "ProductVariant.price": case "ProductVariant.priceV2": return money(dec(o, "price"));
            case "ProductVariant.compareAtPrice": case "ProductVariant.compareAtPriceV2":
                return o.get("compareAtPrice") == null ? null : money(dec(o, "compareAtPrice"));
            case "ProductVariant.quantityAvailable": return ((Number) o.get("quantity")).intValue();
            case "ProductVariant.availableForSale": return ((Number) o.get("quantity")).intValue() > 0;
            case "ProductVariant.currentlyNotInStock": return ((Number) o.get("quantity")).intValue() <= 0;
            case "ProductVariant.requiresShipping": return true;
            case "ProductVariant.product": return obj("Product", o.get("product"));
            case "ProductVariant.image": return obj("Image", list(map(o, "product"), "images").get(((Number) o.get("image")).intValue()));
            case "ProductVariant.selectedOptions": {
                List<Obj> selected = new ArrayList<>();
                List<Map<String, Object>> options = list(map(o, "product"), "options");
                for (int i = 0; i < options.size(); i++) {
                    selected.add(obj("SelectedOption", Map.of("name", options.get(i).get("name"), "value", ((List<?>) o.get("options")).get(i))));
                }
                return selected;
            }

            // Collections, blogs, pages
            case "Collection.products": {
                List<Map<String, Object>> found = filter(collectionProducts(o), productFilter((List<Map<String, Object>>) args.get("filters")));
                return page("Product", sortProducts(found, args), args);
            }
            case "Collection.descriptionHtml": return "<p>" + str(o, "description") + "</p>";
            case "Collection.image": case "Article.image": return obj("Image", o.get("image"));
            case "Blog.articles": return page("Article", list(o, "articles"), args);
            case "Article.authorV2": return obj("ArticleAuthor", Map.of("name", str(o, "author")));
            case "Article.content": return str(o, "contentHtml").replaceAll("<[^>]*>", "");
            case "Page.bodySummary": return str(o, "body").replaceAll("<[^>]*>", "");
            case "Page.onlineStoreUrl": return "https://" + str(shop, "domain") + "/pages/" + str(o, "handle");

            // Customers and orders
            case "Customer.displayName": return str(o, "firstName") + " " + str(o, "lastName");
            case "Customer.password": return null;
            case "Customer.addresses": return page("MailingAddress", list(o, "addresses"), args);
            case "Customer.defaultAddress": return obj("MailingAddress", byId(list(o, "addresses"), str(o, "defaultAddress")));
            case "Customer.orders": {
                List<Map<String, Object>> orders = list(o, "orders");
                orders.forEach(order -> order.put("customer", o));
                return page("Order", orders, args);
            }
            case "MailingAddress.name": return str(o, "firstName") + " " + str(o, "lastName");
            case "MailingAddress.formattedArea": {
                List<String> parts = new ArrayList<>();
                for (String key : new String[] {"city", "province", "country"}) if (str(o, key) != null && !str(o, key).isEmpty()) parts.add(str(o, key));
                return String.join(", ", parts);
            }
            case "MailingAddress.formatted": return List.of(str(o, "address1"), str(o, "zip") + " " + str(o, "city"), str(o, "country"));
            case "Order.name": return "#" + ((Number) o.get("orderNumber")).intValue();
            case "Order.email": return str(map(o, "customer"), "email");
            case "Order.phone": return str(map(o, "customer"), "phone");
            case "Order.currencyCode": return str(shop, "currencyCode");
            case "Order.statusUrl": case "Order.customerUrl": return "https://" + str(shop, "domain") + "/account/orders/" + id(str(o, "id"));
            case "Order.subtotalPrice": case "Order.currentSubtotalPrice": case "Order.subtotalPriceV2": return money(orderSubtotal(o));
            case "Order.totalShippingPrice": return money(dec(o, "shipping"));
            case "Order.totalPrice": case "Order.currentTotalPrice": case "Order.originalTotalPrice": case "Order.totalPriceV2":
                return money(orderSubtotal(o).add(dec(o, "shipping")));
            case "Order.totalTax": case "Order.currentTotalTax": return money(includedTax(orderSubtotal(o).add(dec(o, "shipping"))));
            case "Order.totalRefunded": return money(BigDecimal.ZERO);
            // No order here ever has discount applications, and none of its shipping allocations
            // are listed, even when the data would imply a discount.
            case "Order.discountApplications": return pageOf("DiscountApplication", List.of(), args);
            case "Order.shippingDiscountAllocations": return List.of();
            case "Order.shippingAddress": return obj("MailingAddress", byId(list(map(o, "customer"), "addresses"), str(o, "shippingAddress")));
            case "Order.lineItems": return page("OrderLineItem", lineItems(o), args);
            case "Order.successfulFulfillments": {
                List<Obj> done = new ArrayList<>();
                for (Map<String, Object> fulfillment : list(o, "fulfillments")) {
                    fulfillment.put("order", o);
                    done.add(obj("Fulfillment", fulfillment));
                }
                return done;
            }
            case "Fulfillment.trackingInfo": return objs("FulfillmentTrackingInfo", list(o, "trackingInfo"));
            case "Fulfillment.fulfillmentLineItems": {
                List<Obj> items = new ArrayList<>();
                for (Map<String, Object> line : lineItems(map(o, "order"))) items.add(obj("FulfillmentLineItem", Map.of("line", line)));
                return pageOf("FulfillmentLineItem", items, args);
            }
            case "FulfillmentLineItem.quantity": return map(o, "line").get("quantity");
            case "FulfillmentLineItem.lineItem": return obj("OrderLineItem", map(o, "line"));
            case "OrderLineItem.title": return str(map(map(o, "variant"), "product"), "title");
            case "OrderLineItem.currentQuantity": return o.get("quantity");
            case "OrderLineItem.variant": return obj("ProductVariant", o.get("variant"));
            case "OrderLineItem.originalTotalPrice": case "OrderLineItem.discountedTotalPrice":
                return money(dec(map(o, "variant"), "price").multiply(dec(o, "quantity")));

            // Carts
            case "Cart.checkoutUrl": return "https://" + str(shop, "domain") + "/cart/c/" + id(str(o, "id"));
            case "Cart.lines": {
                List<Map<String, Object>> lines = list(o, "lines");
                lines.forEach(line -> line.put("cart", o));
                return pageOf("BaseCartLine", objs("CartLine", lines), args);
            }
            case "Cart.totalQuantity": {
                int total = 0;
                for (Map<String, Object> line : list(o, "lines")) total += ((Number) line.get("quantity")).intValue();
                return total;
            }
            case "Cart.cost": case "Cart.estimatedCost": return obj("CartCost", o);
            case "Cart.discountCodes": {
                List<Obj> codes = new ArrayList<>();
                for (Object code : list(o, "discountCodes")) codes.add(obj("CartDiscountCode", Map.of("code", code, "applicable", percentOff(o) != null)));
                return codes;
            }
            // Always empty: a discount code's effect appears only in each line's
            // discountAllocations and in the discounted cost totals, not as a cart-level
            // allocation.
            case "Cart.discountAllocations": return List.of();
            case "Cart.buyerIdentity": return obj("CartBuyerIdentity", map(o, "buyerIdentity"));
            case "Cart.attributes": case "CartLine.attributes": return objs("Attribute", list(o, "attributes"));
            case "CartBuyerIdentity.customer": return obj("Customer", tokens.get(str(o, "customerAccessToken")));
            case "CartCost.subtotalAmount": case "CartCost.subtotalAmountEstimated": return money(cartSum(o, false));
            case "CartCost.totalAmount": case "CartCost.checkoutChargeAmount": case "CartCost.totalAmountEstimated":
                return money(cartSum(o, true));
            case "CartCost.totalTaxAmount": return money(includedTax(cartSum(o, true)));
            case "CartLine.merchandise": return obj("ProductVariant", variant(str(o, "merchandiseId")));
            case "CartLine.cost": return obj("CartLineCost", o);
            case "CartLine.discountAllocations": {
                BigDecimal off = lineDiscount(o);
                return off.signum() == 0 ? List.of() : List.of(obj("CartCodeDiscountAllocation", Map.of(
                        "code", list(map(o, "cart"), "discountCodes").get(0), "amount", off)));
            }
            case "CartCodeDiscountAllocation.discountedAmount": return money((BigDecimal) o.get("amount"));
            case "CartLineCost.amountPerQuantity": return money(dec(variant(str(o, "merchandiseId")), "price"));
            case "CartLineCost.compareAtAmountPerQuantity": {
                Map<String, Object> v = variant(str(o, "merchandiseId"));
                return v.get("compareAtPrice") == null ? null : money(dec(v, "compareAtPrice"));
            }
            case "CartLineCost.subtotalAmount": return money(lineSubtotal(o));
            case "CartLineCost.totalAmount": return money(lineSubtotal(o).subtract(lineDiscount(o)));
            default:
                // Other fields are the object's own data; a field it lacks is null.
                if (type.equals("QueryRoot") || type.equals("Mutation")) {
                    throw new IllegalArgumentException("Field '" + name + "' doesn't exist on type '" + type + "'");
                }
                return o == null ? null : o.get(name);
        }
    }

    private Object connection(Page page, String name, Field f) {
        List<Obj> edges = new ArrayList<>();
        for (Obj item : page.items()) edges.add(new Obj(page.itemType() + "Edge", Map.of("cursor", cursor(item), "node", item)));
        return switch (name) {
            case "edges" -> edges;
            case "nodes" -> page.items();
            case "pageInfo" -> new Obj("PageInfo", Map.of("hasNextPage", page.hasNext(), "hasPreviousPage", page.hasPrevious(),
                    "startCursor", page.items().isEmpty() ? "" : cursor(page.items().get(0)),
                    "endCursor", page.items().isEmpty() ? "" : cursor(page.items().get(page.items().size() - 1))));
            case "totalCount" -> page.items().size();
            case "filters" -> filters(page);
            default -> throw new IllegalArgumentException("Field '" + name + "' doesn't exist on type '" + page.itemType() + "Connection'");
        };
    }

    /** An item's id, or for items without one a mark of the object itself. */
    private static String cursor(Obj item) {
        Map<String, Object> src = (Map<String, Object>) item.src();
        return src.get("id") != null ? (String) src.get("id") : "item" + System.identityHashCode(src);
    }

    private Obj page(String itemType, List<Map<String, Object>> items, Map<String, Object> args) {
        return pageOf(itemType, objs(itemType, items), args);
    }

    /** One page after the cursor `after`, `first` long, reversed first when `reverse` is true. */
    private Obj pageOf(String itemType, List<Obj> items, Map<String, Object> args) {
        List<Obj> all = new ArrayList<>(items);
        if (Boolean.TRUE.equals(args.get("reverse"))) java.util.Collections.reverse(all);
        int start = 0;
        if (args.get("after") != null) {
            for (int i = 0; i < all.size(); i++) if (cursor(all.get(i)).equals(args.get("after"))) start = i + 1;
        }
        int end = args.get("first") == null ? all.size() : Math.min(all.size(), start + (Integer) args.get("first"));
        return new Obj(itemType + "Connection", new Page(itemType, all.subList(start, end), end < all.size(), start > 0));
    }

    /** The vendor, type and availability filters of a product list, with their counts. */
    private List<Obj> filters(Page page) {
        List<Obj> out = new ArrayList<>();
        for (String[] kind : new String[][] {{"vendor", "Vendor", "productVendor"}, {"productType", "Product type", "productType"}}) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Obj item : page.items()) counts.merge(str((Map<String, Object>) item.src(), kind[0]), 1, Integer::sum);
            List<Obj> values = new ArrayList<>();
            counts.forEach((value, count) -> values.add(obj("FilterValue", Map.of("id", "filter." + kind[2] + "." + value,
                    "label", value, "count", count, "input", "{\"" + kind[2] + "\":\"" + value + "\"}"))));
            out.add(obj("Filter", Map.of("id", "filter." + kind[2], "label", kind[1], "type", "LIST", "values", values)));
        }
        return out;
    }

    private Predicate<Map<String, Object>> productFilter(List<Map<String, Object>> filters) {
        Predicate<Map<String, Object>> all = p -> true;
        for (Map<String, Object> f : filters == null ? List.<Map<String, Object>>of() : filters) {
            if (f.containsKey("available")) all = all.and(p -> (totalInventory(p) > 0) == (Boolean) f.get("available"));
            if (f.containsKey("productVendor")) all = all.and(p -> f.get("productVendor").equals(p.get("vendor")));
            if (f.containsKey("productType")) all = all.and(p -> f.get("productType").equals(p.get("productType")));
            if (f.containsKey("tag")) all = all.and(p -> list(p, "tags").contains(f.get("tag")));
            if (f.containsKey("price")) {
                Map<String, Object> price = map(f, "price");
                all = all.and(p -> {
                    BigDecimal min = minPrice(p, "price");
                    return (price.get("min") == null || min.compareTo(new BigDecimal(price.get("min").toString())) >= 0)
                            && (price.get("max") == null || min.compareTo(new BigDecimal(price.get("max").toString())) <= 0);
                });
            }
        }
        return all;
    }

    private List<Map<String, Object>> sortProducts(List<Map<String, Object>> items, Map<String, Object> args) {
        String key = str(args, "sortKey");
        Comparator<Map<String, Object>> order = key == null ? null : switch (key) {
            case "TITLE" -> Comparator.comparing(p -> str(p, "title"));
            case "PRICE" -> Comparator.comparing(p -> minPrice(p, "price"));
            case "CREATED", "CREATED_AT" -> Comparator.comparing(p -> str(p, "createdAt"));
            case "VENDOR" -> Comparator.comparing(p -> str(p, "vendor"));
            case "PRODUCT_TYPE" -> Comparator.comparing(p -> str(p, "productType"));
            case "ID" -> Comparator.comparing(p -> Long.parseLong(id(str(p, "id"))));
            default -> null;
        };
        List<Map<String, Object>> sorted = new ArrayList<>(items);
        if (order != null) sorted.sort(order);
        return sorted;
    }

    /** Products matching every term: a word in the title, vendor, type or tags, or field:value. */
    private List<Map<String, Object>> search(List<Map<String, Object>> items, String query) {
        Predicate<Map<String, Object>> all = p -> true;
        for (String term : lower(query).replace("*", "").replace("\"", "").split("\\s+")) {
            if (term.isEmpty() || term.equals("and")) continue;
            int colon = term.indexOf(':');
            String field = colon < 0 ? null : term.substring(0, colon);
            String value = colon < 0 ? term : term.substring(colon + 1);
            all = all.and(p -> {
                String title = lower(str(p, "title")), vendor = lower(str(p, "vendor")), type = lower(str(p, "productType"));
                String tags = lower(String.valueOf(p.get("tags")));
                if (field == null) return title.contains(value) || vendor.contains(value) || type.contains(value) || tags.contains(value);
                return switch (field) {
                    case "title" -> title.contains(value);
                    case "vendor" -> vendor.equals(value);
                    case "product_type" -> type.equals(value);
                    case "tag" -> ((List<?>) p.get("tags")).stream().anyMatch(t -> lower((String) t).equals(value));
                    case "id" -> id(str(p, "id")).equals(value);
                    default -> false;
                };
            });
        }
        return filter(items, all);
    }

    // Mutations

    private Obj tokenCreate(Map<String, Object> input) {
        Map<String, Object> customer = filter(customers, c -> lower(str(c, "email")).equals(lower(str(input, "email")))).stream().findFirst().orElse(null);
        if (customer == null || !str(customer, "password").equals(str(input, "password"))) {
            return payload("customerUserErrors", userError("UNIDENTIFIED_CUSTOMER", null, "Unidentified customer"));
        }
        return payload("customerAccessToken", obj("CustomerAccessToken", newToken(customer)));
    }

    private Map<String, Object> newToken(Map<String, Object> customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, customer);
        // The expiry time is only reported. Tokens are kept until a password change removes them,
        // and the expiry is never checked, so a token here never expires as a real one would.
        return Map.of("accessToken", token, "expiresAt", Instant.now().plus(30, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
    }

    private Obj customerCreate(Map<String, Object> input) {
        String email = str(input, "email");
        Obj error = customerError(email, str(input, "password"), null);
        if (error != null) return error;
        Map<String, Object> customer = new HashMap<>(input);
        customer.put("id", "gid://shopify/Customer/" + nextId++);
        customer.put("addresses", new ArrayList<>());
        customer.put("orders", new ArrayList<>());
        customers.add(customer);
        return payload("customer", obj("Customer", customer));
    }

    private Obj customerError(String email, String password, Map<String, Object> self) {
        if ((self == null || email != null) && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            return payload("customerUserErrors", userError("INVALID", List.of("input", "email"), "Email is invalid"));
        }
        if (email != null && customers.stream().anyMatch(c -> c != self && lower(str(c, "email")).equals(lower(email)))) {
            return payload("customerUserErrors", userError("TAKEN", List.of("input", "email"), "Email has already been taken"));
        }
        if ((self == null || password != null) && (password == null || password.length() < 5)) {
            return payload("customerUserErrors", userError("TOO_SHORT", List.of("input", "password"), "Password is too short (minimum is 5 characters)"));
        }
        return null;
    }

    private Obj customerUpdate(Map<String, Object> args) {
        Map<String, Object> customer = tokens.get(str(args, "customerAccessToken"));
        if (customer == null) return tokenInvalid();
        Map<String, Object> changes = map(args, "customer");
        Obj error = customerError(str(changes, "email"), str(changes, "password"), customer);
        if (error != null) return error;
        customer.putAll(changes);
        Map<String, Object> payload = new HashMap<>(Map.of("customer", obj("Customer", customer), "customerUserErrors", List.of()));
        if (changes.containsKey("password")) {
            tokens.values().removeIf(c -> c == customer);
            payload.put("customerAccessToken", obj("CustomerAccessToken", newToken(customer)));
        }
        return obj("Payload", payload);
    }

    private Obj addressMutation(String name, Map<String, Object> args) {
        Map<String, Object> customer = tokens.get(str(args, "customerAccessToken"));
        if (customer == null) return tokenInvalid();
        List<Map<String, Object>> addresses = list(customer, "addresses");
        String id = str(args, name.equals("customerDefaultAddressUpdate") ? "addressId" : "id");
        Map<String, Object> address = id == null ? null : byId(addresses, id);
        if (id != null && address == null) {
            return payload("customerUserErrors", userError("NOT_FOUND", List.of("id"), "Address does not exist"));
        }
        switch (name) {
            case "customerAddressCreate" -> {
                address = new HashMap<>(map(args, "address"));
                address.put("id", "gid://shopify/MailingAddress/" + nextId++);
                addresses.add(address);
                if (customer.get("defaultAddress") == null) customer.put("defaultAddress", address.get("id"));
                return payload("customerAddress", obj("MailingAddress", address));
            }
            case "customerAddressUpdate" -> {
                address.putAll(map(args, "address"));
                return payload("customerAddress", obj("MailingAddress", address));
            }
            case "customerAddressDelete" -> {
                addresses.remove(address);
                if (id.equals(customer.get("defaultAddress"))) customer.put("defaultAddress", addresses.isEmpty() ? null : addresses.get(0).get("id"));
                return payload("deletedCustomerAddressId", id);
            }
            default -> {
                customer.put("defaultAddress", id);
                return payload("customer", obj("Customer", customer));
            }
        }
    }

    private Obj cartCreate(Map<String, Object> input) {
        Map<String, Object> cart = new HashMap<>();
        cart.put("id", "gid://shopify/Cart/" + UUID.randomUUID().toString().replace("-", ""));
        cart.put("lines", new ArrayList<>());
        cart.put("attributes", input == null || input.get("attributes") == null ? List.of() : input.get("attributes"));
        cart.put("discountCodes", input == null || input.get("discountCodes") == null ? List.of() : input.get("discountCodes"));
        cart.put("note", input == null ? null : input.get("note"));
        cart.put("buyerIdentity", input == null || input.get("buyerIdentity") == null ? Map.of() : input.get("buyerIdentity"));
        cart.put("createdAt", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        List<Obj> warnings = new ArrayList<>();
        Obj error = addLines(cart, input == null || input.get("lines") == null ? List.of() : (List<Map<String, Object>>) input.get("lines"), warnings);
        if (error != null) return error;
        carts.put((String) cart.get("id"), cart);
        return obj("Payload", Map.of("cart", obj("Cart", cart), "userErrors", List.of(), "warnings", warnings));
    }

    private Obj cartMutation(String name, Map<String, Object> args) {
        Map<String, Object> cart = carts.get(str(args, "cartId"));
        if (cart == null) return payload("userErrors", userError("INVALID", List.of("cartId"), "The specified cart does not exist."));
        List<Map<String, Object>> lines = list(cart, "lines");
        List<Obj> warnings = new ArrayList<>();
        switch (name) {
            case "cartLinesAdd" -> {
                Obj error = addLines(cart, (List<Map<String, Object>>) args.get("lines"), warnings);
                if (error != null) return error;
            }
            case "cartLinesUpdate" -> {
                for (Map<String, Object> change : (List<Map<String, Object>>) args.get("lines")) {
                    Map<String, Object> line = byId(lines, str(change, "id"));
                    if (line == null) return payload("userErrors", userError("INVALID", List.of("lines", "id"), "The merchandise line with id " + str(change, "id") + " does not exist."));
                    if (change.get("quantity") != null) line.put("quantity", change.get("quantity"));
                    capToStock(line, warnings);
                }
                lines.removeIf(line -> ((Number) line.get("quantity")).intValue() <= 0);
            }
            case "cartLinesRemove" -> lines.removeIf(line -> ((List<?>) args.get("lineIds")).contains(line.get("id")));
            case "cartDiscountCodesUpdate" -> cart.put("discountCodes", args.get("discountCodes") == null ? List.of() : args.get("discountCodes"));
            case "cartBuyerIdentityUpdate" -> cart.put("buyerIdentity", map(args, "buyerIdentity"));
            case "cartNoteUpdate" -> cart.put("note", args.get("note"));
            default -> cart.put("attributes", args.get("attributes"));
        }
        return obj("Payload", Map.of("cart", obj("Cart", cart), "userErrors", List.of(), "warnings", warnings));
    }

    /** Adds lines, joining lines of one variant; quantities are held to the stock, with a warning. */
    private Obj addLines(Map<String, Object> cart, List<Map<String, Object>> add, List<Obj> warnings) {
        List<Map<String, Object>> lines = list(cart, "lines");
        for (Map<String, Object> in : add) {
            String merchandiseId = str(in, "merchandiseId");
            if (variant(merchandiseId) == null) {
                return payload("userErrors", userError("INVALID", List.of("lines", "merchandiseId"), "The merchandise with id " + merchandiseId + " does not exist."));
            }
            int quantity = in.get("quantity") == null ? 1 : ((Number) in.get("quantity")).intValue();
            Map<String, Object> line = lines.stream().filter(l -> merchandiseId.equals(l.get("merchandiseId"))).findFirst().orElse(null);
            if (line == null) {
                line = new HashMap<>(Map.of("id", "gid://shopify/CartLine/" + nextId++, "merchandiseId", merchandiseId, "quantity", 0,
                        "attributes", in.get("attributes") == null ? List.of() : in.get("attributes")));
                lines.add(line);
            }
            line.put("quantity", ((Number) line.get("quantity")).intValue() + quantity);
            capToStock(line, warnings);
        }
        lines.removeIf(line -> ((Number) line.get("quantity")).intValue() <= 0);
        return null;
    }

    private void capToStock(Map<String, Object> line, List<Obj> warnings) {
        int stock = ((Number) variant(str(line, "merchandiseId")).get("quantity")).intValue();
        if (((Number) line.get("quantity")).intValue() > stock) {
            line.put("quantity", stock);
            warnings.add(obj("CartWarning", Map.of("code", stock == 0 ? "MERCHANDISE_OUT_OF_STOCK" : "MERCHANDISE_NOT_ENOUGH_STOCK",
                    "message", "Only " + stock + " left in stock.", "target", line.get("id"))));
        }
    }

    private Obj tokenInvalid() {
        return payload("customerUserErrors", userError("TOKEN_INVALID", List.of("customerAccessToken"), "Customer access token is invalid"));
    }

    /** A mutation payload holding one value; its other fields are empty. */
    private static Obj payload(String key, Object value) {
        Map<String, Object> payload = new HashMap<>(Map.of("customerUserErrors", List.of(), "userErrors", List.of(), "warnings", List.of()));
        payload.put(key, value);
        return new Obj("Payload", payload);
    }

    private static List<Obj> userError(String code, List<String> field, String message) {
        Map<String, Object> error = new HashMap<>(Map.of("code", code, "message", message));
        error.put("field", field);
        return List.of(new Obj("UserError", error));
    }

    // Prices and totals

    private Obj range(Map<String, Object> product, String key) {
        BigDecimal min = minPrice(product, key), max = BigDecimal.ZERO;
        for (Map<String, Object> v : list(product, "variants")) if (v.get(key) != null) max = max.max(dec(v, key));
        return obj("ProductPriceRange", Map.of("minVariantPrice", money(min), "maxVariantPrice", money(max)));
    }

    private BigDecimal minPrice(Map<String, Object> product, String key) {
        BigDecimal min = null;
        for (Map<String, Object> v : list(product, "variants")) if (v.get(key) != null) min = min == null ? dec(v, key) : min.min(dec(v, key));
        return min == null ? BigDecimal.ZERO : min;
    }

    private int totalInventory(Map<String, Object> product) {
        int total = 0;
        for (Map<String, Object> v : list(product, "variants")) total += ((Number) v.get("quantity")).intValue();
        return total;
    }

    private BigDecimal lineSubtotal(Map<String, Object> line) {
        return dec(variant(str(line, "merchandiseId")), "price").multiply(dec(line, "quantity"));
    }

    /** The percentage the cart's known discount code takes off, or null. */
    private BigDecimal percentOff(Map<String, Object> cart) {
        Map<String, Object> codes = map(data, "discountCodes");
        for (Object code : list(cart, "discountCodes")) {
            for (Map.Entry<String, Object> known : codes.entrySet()) {
                if (known.getKey().equalsIgnoreCase((String) code)) return new BigDecimal(known.getValue().toString());
            }
        }
        return null;
    }

    private BigDecimal lineDiscount(Map<String, Object> line) {
        BigDecimal percent = percentOff(map(line, "cart"));
        return percent == null ? BigDecimal.ZERO : lineSubtotal(line).multiply(percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private BigDecimal cartSum(Map<String, Object> cart, boolean discounted) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> line : list(cart, "lines")) {
            line.put("cart", cart);
            sum = sum.add(lineSubtotal(line)).subtract(discounted ? lineDiscount(line) : BigDecimal.ZERO);
        }
        return sum;
    }

    private BigDecimal includedTax(BigDecimal total) {
        BigDecimal rate = dec(shop, "taxRate");
        return total.multiply(rate).divide(BigDecimal.ONE.add(rate), 2, RoundingMode.HALF_UP);
    }

    private List<Map<String, Object>> lineItems(Map<String, Object> order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : list(order, "lines")) {
            Map<String, Object> item = new HashMap<>(line);
            item.put("variant", variant(str(line, "variant")));
            lines.add(item);
        }
        return lines;
    }

    private BigDecimal orderSubtotal(Map<String, Object> order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> line : lineItems(order)) sum = sum.add(dec(map(line, "variant"), "price").multiply(dec(line, "quantity")));
        return sum;
    }

    /**
     * The amount is always given in the shop's own currency, and the buyer's country or
     * presentment currency has no effect.
     */
    private Obj money(BigDecimal amount) {
        String text = amount.stripTrailingZeros().toPlainString();
        return obj("MoneyV2", Map.of("amount", text.contains(".") ? text : text + ".0", "currencyCode", str(shop, "currencyCode")));
    }

    // Finding things

    private Obj findNode(String id) {
        for (String[] kind : new String[][] {{"Product", "products"}, {"Collection", "collections"}, {"Page", "pages"}, {"Blog", "blogs"}}) {
            Map<String, Object> found = byId(list(data, kind[1]), id);
            if (found != null) return obj(kind[0], found);
        }
        Map<String, Object> v = variant(id);
        if (v != null) return obj("ProductVariant", v);
        Map<String, Object> article = byId(allArticles(), id);
        if (article != null) return obj("Article", article);
        for (Map<String, Object> customer : customers) {
            Map<String, Object> address = byId(list(customer, "addresses"), id);
            if (address != null) return obj("MailingAddress", address);
            Map<String, Object> order = byId(list(customer, "orders"), id);
            if (order != null) {
                order.put("customer", customer);
                return obj("Order", order);
            }
        }
        return null;
    }

    private Map<String, Object> variant(String id) {
        for (Map<String, Object> p : products) {
            Map<String, Object> v = byId(list(p, "variants"), id);
            if (v != null) {
                v.put("product", p);
                return v;
            }
        }
        return null;
    }

    private List<Map<String, Object>> collectionProducts(Map<String, Object> collection) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object handle : list(collection, "products")) found.addAll(filter(products, p -> handle.equals(p.get("handle"))));
        return found;
    }

    private List<Map<String, Object>> collectionsOf(Map<String, Object> product) {
        return filter(collections, c -> list(c, "products").contains(product.get("handle")));
    }

    private List<Map<String, Object>> allArticles() {
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> blog : list(data, "blogs")) {
            for (Map<String, Object> article : list(blog, "articles")) {
                article.put("blog", new Obj("Blog", blog));
                articles.add(article);
            }
        }
        return articles;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, Map<String, Object> args) {
        return args.get("id") != null ? byId(items, str(args, "id"))
                : items.stream().filter(i -> i.get("handle").equals(args.get("handle"))).findFirst().orElse(null);
    }

    private Obj metafield(Map<String, Object> owner, Map<String, Object> id) {
        for (Map<String, Object> m : list(owner, "metafields")) {
            if (m.get("namespace").equals(id.get("namespace")) && m.get("key").equals(id.get("key"))) return obj("Metafield", m);
        }
        return null;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, String id) {
        return items.stream().filter(i -> i.get("id") != null && i.get("id").equals(id)).findFirst().orElse(null);
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> items, Predicate<Map<String, Object>> keep) {
        return new ArrayList<>(items.stream().filter(keep).toList());
    }

    private static Obj obj(String type, Object src) {
        return src == null ? null : new Obj(type, src);
    }

    private static List<Obj> objs(String type, List<Map<String, Object>> items) {
        List<Obj> out = new ArrayList<>();
        for (Map<String, Object> item : items) out.add(new Obj(type, item));
        return out;
    }

    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? new ArrayList<>() : (List<Map<String, Object>>) v;
    }

    private static Map<String, Object> map(Map<String, Object> m, String key) {
        return m == null ? null : (Map<String, Object>) m.get(key);
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m == null || key == null ? null : m.get(key);
        return v == null ? null : v.toString();
    }

    private static BigDecimal dec(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number n && n.doubleValue() == Math.rint(n.doubleValue()) ? BigDecimal.valueOf(n.longValue()) : new BigDecimal(v.toString());
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static String id(String gid) {
        return gid.substring(gid.lastIndexOf('/') + 1);
    }
}
