/*
 * Serves as one callback object for three interfaces. As a boolean callback it posts a product
 * list runnable to the main thread on true. As a GraphQL field visitor it writes a customer orders
 * selection into the query text, and as a Volley request filter it matches every request. visit
 * appends to a single StringBuilder in a strict order and opens and closes every brace by hand, so
 * any field added there must keep the braces balanced and sit where the surrounding builders
 * expect.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.belrito.base.util.BooleanCallback;

import graph.GraphWriter;

import java.util.HashSet;

import query.BaseQuery;

public final class OrdersQueryFilter implements BooleanCallback, GraphWriter.FieldVisitor, RequestQueue.RequestFilter {

    /**
     * Shared instances that differ only in their stored type value.
     */
    public static final OrdersQueryFilter ORDERS_FILTER_NONE = new OrdersQueryFilter(0);
    public static final OrdersQueryFilter ORDERS_FILTER_REVERSE = new OrdersQueryFilter(1);
    public static final OrdersQueryFilter ORDERS_FILTER_LIMIT = new OrdersQueryFilter(4);

    public final int type;

    public OrdersQueryFilter(int type) {
        this.type = type;
    }

    /**
     * Only true posts the shared ProductListRunnable.FIRST_INSTANCE to the main looper; false does
     * nothing.
     */
    @Override
    public void onResult(boolean b) {
        if (b) {
            new Handler(Looper.getMainLooper()).post(ProductListRunnable.FIRST_INSTANCE);
        }
    }

    // Writes the customer's orders with prices, discounts, shipping address, fulfillments and line items.
    @Override
    public void visit(GraphWriter.QueryBuilder queryBuilder) {
        // id and orders are written as sibling fields of the current selection, and the orders
        // arguments and selection follow directly after orders.
        queryBuilder.field("id");
        queryBuilder.field("orders");
        // query, orders and queryBuilder.builder all refer to the same StringBuilder, so text
        // written through any of them lands in one string in call order.
        StringBuilder query = queryBuilder.builder;
        // Each argument list records the names it has written and throws on a repeat; with the
        // fixed values here each name is written once.
        HashSet<String> orderArguments = new HashSet<>();
        Boolean reverse = Boolean.TRUE;
        boolean noArguments;
        // reverse is fixed to true, so the list always opens as (reverse:true and the null branch
        // is never taken.
        if (reverse != null) {
            if (!orderArguments.add("reverse")) {
                throw new RuntimeException("Already specified argument reverse");
            }
            query.append('(').append("reverse").append(':');
            queryBuilder.builder.append(reverse);
            noArguments = false;
        } else {
            noArguments = true;
        }
        Integer orderLimit = 250;
        if (orderLimit != null) {
            if (!orderArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            // Because reverse is already written, first is joined with a comma, and the arguments
            // come out as (reverse:true,first:250) once the paren below closes them.
            if (noArguments) {
                query.append('(');
                noArguments = false;
            } else {
                query.append(',');
            }
            query.append("first");
            query.append(':');
            queryBuilder.builder.append(orderLimit);
        }
        // The paren is written only when at least one argument was, so if both values were null no
        // parentheses would appear.
        if (!noArguments) {
            query.append(')');
        }
        // Orders are read through edges, each with its cursor and node; the braces opened here are
        // closed at the end of the method.
        queryBuilder.builder.append('{');
        StringBuilder orders = queryBuilder.builder;
        orders.append("edges").append('{').append("cursor").append(',');
        orders.append("node");
        orders.append('{');
        GraphWriter.OrderBuilder order = new GraphWriter.OrderBuilder(orders);
        order.field("name");
        order.field("financialStatus");
        order.field("fulfillmentStatus");
        // Each money field is followed by a hand-written amount and currencyCode selection, with
        // the two subfields in either order.
        order.field("originalTotalPrice");
        orders.append('{').append("amount").append(',').append("currencyCode");
        orders.append('}');
        order.field("currentTotalTax");
        orders.append('{');
        orders.append("currencyCode").append(',').append("amount").append('}');
        order.field("currentTotalPrice");
        orders.append('{').append("amount");
        orders.append(',').append("currencyCode").append('}');
        order.field("currentSubtotalPrice");
        orders.append('{').append("currencyCode");
        orders.append(',').append("amount").append('}');
        order.field("canceledAt");
        order.field("cancelReason");
        order.field("statusUrl");
        // Only the first discount application is requested, written as (first:1).
        order.field("discountApplications");
        HashSet<String> discountArguments = new HashSet<>();
        Integer discountLimit = 1;
        boolean noDiscountArguments;
        if (discountLimit != null) {
            if (!discountArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            orders.append('(').append("first").append(':').append(discountLimit);
            noDiscountArguments = false;
        } else {
            noDiscountArguments = true;
        }
        if (!noDiscountArguments) {
            orders.append(')');
        }
        orders.append('{').append("edges").append('{').append("node");
        orders.append('{');
        // Each application is selected through inline fragments on its concrete type, and its
        // value through fragments for a percentage or a money amount; code discounts also request
        // applicable and automatic discounts request title.
        BaseQuery<GraphWriter.DiscountApplicationBuilder> discount = new GraphWriter.DiscountApplicationBuilder(orders);
        discount.inlineFragment("DiscountCodeApplication");
        orders.append("applicable");
        orders.append(',').append("targetType").append(',').append("targetSelection");
        orders.append(',').append("allocationMethod").append(',').append("value");
        orders.append('{');
        BaseQuery codeValue = new GraphWriter.PricingValueBuilder(orders);
        codeValue.inlineFragment("PricingPercentageValue");
        orders.append("percentage");
        orders.append('}');
        codeValue.inlineFragment("MoneyV2");
        orders.append("currencyCode");
        orders.append(',').append("amount").append('}').append('}');
        orders.append('}');
        discount.inlineFragment("AutomaticDiscountApplication");
        orders.append("title");
        orders.append(',').append("targetType").append(',').append("targetSelection");
        orders.append(',').append("allocationMethod").append(',').append("value");
        orders.append('{');
        GraphWriter.PricingValueBuilder automaticValue = new GraphWriter.PricingValueBuilder(orders);
        automaticValue.inlineFragment("MoneyV2");
        orders.append("amount");
        orders.append(',').append("currencyCode").append('}');
        automaticValue.inlineFragment("PricingPercentageValue");
        orders.append("percentage").append('}');
        // This run of closing braces must match every brace opened since discountApplications,
        // including any written by the inline fragment calls, or the order fields after it fall
        // into the wrong selection.
        orders.append('}').append('}').append('}').append('}');
        orders.append('}');
        order.field("currencyCode");
        order.field("customerUrl");
        order.field("email");
        order.field("orderNumber");
        order.field("phone");
        order.field("processedAt");
        // shippingDiscountAllocations requests only allocatedAmount, with its amount and currency.
        order.field("shippingDiscountAllocations");
        orders.append('{').append("allocatedAmount");
        orders.append('{').append("amount").append(',').append("currencyCode");
        orders.append('}');
        orders.append('}');
        order.field("totalPrice");
        orders.append('{').append("amount").append(',').append("currencyCode");
        orders.append('}');
        order.field("totalRefunded");
        orders.append('{');
        orders.append("amount").append(',').append("currencyCode").append('}');
        order.field("totalShippingPrice");
        orders.append('{').append("amount");
        orders.append(',').append("currencyCode").append('}');
        order.field("totalTax");
        orders.append('{').append("amount");
        orders.append(',').append("currencyCode").append('}');
        order.field("subtotalPrice");
        orders.append('{').append("amount");
        orders.append(',').append("currencyCode").append('}');
        order.field("customerLocale");
        order.field("shippingAddress");
        orders.append('{');
        // The address starts with the builder's base fields and then lists each address part.
        GraphWriter.AddressBuilder address = new GraphWriter.AddressBuilder(orders);
        address.addBaseFields();
        address.field("formattedArea");
        address.field("company");
        address.field("address1");
        address.field("countryCodeV2");
        address.field("address2");
        address.field("city");
        address.field("province");
        address.field("country");
        address.field("firstName");
        address.field("lastName");
        address.field("name");
        address.field("phone");
        address.field("zip");
        orders.append('}');
        // Up to 250 successful fulfillments are read, each with tracking info, tracking company
        // and up to 250 fulfilled line items.
        order.field("successfulFulfillments");
        HashSet<String> fulfillmentArguments = new HashSet<>();
        Integer fulfillmentLimit = 250;
        boolean noFulfillmentArguments;
        if (fulfillmentLimit != null) {
            if (!fulfillmentArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            orders.append('(').append("first").append(':').append(fulfillmentLimit);
            noFulfillmentArguments = false;
        } else {
            noFulfillmentArguments = true;
        }
        if (!noFulfillmentArguments) {
            orders.append(')');
        }
        orders.append('{');
        orders.append("trackingInfo");
        new HashSet<>();
        orders.append('{');
        orders.append("url");
        orders.append(',').append("number").append('}').append(',');
        orders.append("trackingCompany");
        orders.append(',');
        orders.append("fulfillmentLineItems");
        HashSet<String> fulfillmentItemArguments = new HashSet<>();
        Integer fulfillmentItemLimit = 250;
        boolean noFulfillmentItemArguments;
        if (fulfillmentItemLimit != null) {
            if (!fulfillmentItemArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            orders.append('(').append("first").append(':').append(fulfillmentItemLimit);
            noFulfillmentItemArguments = false;
        } else {
            noFulfillmentItemArguments = true;
        }
        if (!noFulfillmentItemArguments) {
            orders.append(')');
        }
        orders.append('{').append("edges").append('{').append("cursor");
        // Each fulfilled item gives its quantity and its order line's title, quantity and variant.
        orders.append(',').append("node").append('{').append("quantity");
        orders.append(',').append("lineItem").append('{').append("title");
        orders.append(',').append("quantity").append(',').append("variant");
        orders.append('{');
        BaseQuery variant = new GraphWriter.ProductVariantBuilder(orders);
        variant.field("requiresShipping");
        variant.field("title");
        variant.field("product");
        variant.builder.append('{');
        // The variant's product is narrowed to its title through a ProductBuilder on the same
        // text.
        new GraphWriter.ProductBuilder(variant.builder).field("title");
        variant.builder.append('}');
        variant.field("price");
        variant.builder.append('{');
        variant.builder.append("amount").append(',').append("currencyCode");
        variant.builder.append('}');
        variant.field("compareAtPrice");
        variant.builder.append('{');
        variant.builder.append("amount").append(',').append("currencyCode");
        variant.builder.append('}');
        variant.field("image");
        variant.builder.append('{');
        // The variant image's subfields come from ImageBuilder.addImageFields.
        new GraphWriter.ImageBuilder(variant.builder).addImageFields();
        variant.builder.append('}');
        // These braces close variant, lineItem, the fulfilled item node, its edges and
        // fulfillmentLineItems, so the trackingInfo after them is a sibling inside the
        // fulfillment, closed by the brace after it.
        orders.append('}');
        orders.append('}');
        orders.append('}').append('}').append('}').append(',');
        orders.append("trackingInfo");
        new HashSet<>();
        orders.append('{');
        orders.append("url");
        orders.append(',');
        orders.append("number");
        orders.append('}');
        orders.append('}');
        // Line items use the same edges, cursor and node shape as orders, with up to 250 lines.
        order.field("lineItems");
        HashSet<String> lineItemArguments = new HashSet<>();
        Integer lineItemLimit = 250;
        boolean noLineItemArguments;
        if (lineItemLimit != null) {
            if (!lineItemArguments.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            orders.append('(').append("first").append(':').append(lineItemLimit);
            noLineItemArguments = false;
        } else {
            noLineItemArguments = true;
        }
        if (!noLineItemArguments) {
            orders.append(')');
        }
        orders.append('{').append("edges").append('{').append("cursor");
        orders.append(',').append("node").append('{');
        GraphWriter.VariantBuilder lineItem = new GraphWriter.VariantBuilder(orders);
        lineItem.field("discountedTotalPrice");
        orders.append('{');
        orders.append("amount");
        orders.append(',').append("currencyCode").append('}');
        lineItem.field("currentQuantity");
        lineItem.field("originalTotalPrice");
        orders.append('{');
        orders.append("currencyCode").append(',').append("amount").append('}');
        lineItem.field("quantity");
        lineItem.field("title");
        // Order again and the order's product links read each line's variant and its product.
        lineItem.field("variant");
        orders.append("{id,product{id}}");
        // This brace closes the line item node; the next four close the line edges, lineItems, the
        // order node and the orders edges, and the last append closes the orders selection.
        orders.append('}');
        orders.append('}').append('}').append('}').append('}');
        queryBuilder.builder.append('}');
    }

    /**
     * Returning true for every request means a queue's cancelAll with this filter cancels every
     * queued request.
     */
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
