/*
 * Stand-in for the Shopify Buy SDK's Storefront schema (com.shopify.buy3.Storefront), under the
 * names the callers use: the query writers that append GraphQL text, the input objects, the
 * definition interfaces, and the response objects the callers read. storefront.GraphWriter and
 * shop.GraphWriter extend this class, so their nested types are these.
 */
package graph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import graphbase.GraphStringUtils;
import graphutil.ResponseNode;
import query.BaseQuery;

public class GraphWriter {

    // Definitions: a caller hands one to a writer, which calls it to fill a selection. Where the
    // callers spell one method several ways, each spelling defaults to the next, so a class that
    // implements any of them works through all.

    public interface QueryRootDefinition {
        void writeCustomerFragment(QueryRoot root);
    }

    public interface GraphNodeWritable {
        /**
         * Unlike the SDK's single abstract method, all three are defaults here, so an implementer
         * must override at least one or the calls cycle until the stack overflows;
         * MutationCallback, ProductQueryDefinition and CustomerQueryDefinition work the same way.
         */
        default void write(GraphBuilder root) {
            writeNode(root);
        }

        default void writeNode(GraphBuilder root) {
            writeCustomerQuery(root);
        }

        default void writeCustomerQuery(GraphBuilder root) {
            write(root);
        }
    }

    public interface MutationCallback {
        default void define(GraphQLWriter root) {
            writeCartCreate(root);
        }

        default void writeCartCreate(GraphQLWriter root) {
            define(root);
        }
    }

    public interface SchemaDefinition {
        void registerCustomTypes(Schema schema);
    }

    public interface QueryDefinition {
    }

    public interface FragmentDefinition {
    }

    public interface ProductQueryDefinition {
        default void describeFields(ProductQuery query) {
            defineProduct(query);
        }

        default void defineProduct(ProductQuery query) {
            describeFields(query);
        }
    }

    public interface CustomerQueryDefinition {
        default void defineCustomer(CustomerQuery query) {
            addRequiredFields(query);
        }

        default void addRequiredFields(CustomerQuery query) {
            defineCustomer(query);
        }
    }

    public interface NodeQueryDefinition {
        void defineNode(NodeQuery query);
    }

    public interface FieldVisitor {
        void visit(QueryBuilder query);
    }

    public interface MerchandiseQueryDefinition {
        void define(MerchandiseQuery query);
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery query);
    }

    public interface ProductsArgumentsDefinition {
        void define(ProductsArguments args);
    }

    /** Keeps the custom types registered with it. */
    public static class Schema {
        public final List<Object> types = new ArrayList<>();

        public void register(Object type) {
            types.add(type);
        }
    }

    // Writers. Those of types that are Nodes select id first, as the SDK's do.

    public static class QueryRoot extends BaseQuery<QueryRoot> {
        public QueryRoot(StringBuilder buffer) {
            super(buffer);
        }
    }

    /** The root of a query: the text of the whole operation. */
    public static class GraphBuilder extends QueryRoot {
        public GraphBuilder(StringBuilder buffer) {
            super(buffer);
        }

        /** Writes node(id:"..."){...}. */
        public void node(String id, NodeQueryDefinition definition) {
            field("node");
            buffer.append("(id:");
            GraphStringUtils.appendQuotedString(buffer, id);
            buffer.append("){");
            definition.defineNode(new NodeQuery(buffer));
            buffer.append('}');
        }

        /** Arguments of a root field; the caller closes the list when firstArgument is false. */
        public class ArgsBuilder {
            public final StringBuilder query;
            public boolean firstArgument = true;

            public ArgsBuilder(StringBuilder query) {
                this.query = query;
            }

            public void beginArgument(String name) {
                query.append(firstArgument ? '(' : ',').append(name).append(':');
                firstArgument = false;
            }
        }
    }

    /** The root of a mutation. */
    public static class GraphQLWriter extends GraphBuilder {
        public GraphQLWriter(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class QueryBuilder extends BaseQuery<QueryBuilder> {
        public QueryBuilder(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class CustomerQuery extends QueryBuilder {
        public CustomerQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class ObjectFieldWriter extends CustomerQuery {
        public ObjectFieldWriter(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class BaseCartLineQuery extends BaseQuery<BaseCartLineQuery> {
        public BaseCartLineQuery(StringBuilder buffer) {
            super(buffer);
        }

        /** Writes merchandise{...}. */
        public void addSelection(MerchandiseQueryDefinition definition) {
            field("merchandise");
            buffer.append('{');
            definition.define(new MerchandiseQuery(buffer));
            buffer.append('}');
        }
    }

    public static class CartLineQuery extends BaseQuery<CartLineQuery> {
        public CartLineQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class CartLinesWriter extends BaseQuery<CartLinesWriter> {
        public CartLinesWriter(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class DiscountAllocationQuery extends BaseQuery<DiscountAllocationQuery> {
        public DiscountAllocationQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class MerchandiseQuery extends BaseQuery<MerchandiseQuery> {
        public MerchandiseQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class ProductVariantQuery extends BaseQuery<ProductVariantQuery> {
        public ProductVariantQuery(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class ProductQuery extends BaseQuery<ProductQuery> {
        public ProductQuery(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class ProductConnectionQuery extends BaseQuery<ProductConnectionQuery> {
        public ProductConnectionQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class ProductsArguments extends aa.b_2 {
        public ProductsArguments(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class NodeQuery extends BaseQuery<NodeQuery> {
        public NodeQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class AddressQuery extends BaseQuery<AddressQuery> {
        public AddressQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class CollectionQuery extends BaseQuery<CollectionQuery> {
        public CollectionQuery(StringBuilder buffer) {
            super(buffer);
            field("id");
        }

        /** Writes products(arguments){selection}. */
        public void products(ProductConnectionQueryDefinition definition, ProductsArgumentsDefinition arguments) {
            field("products");
            ProductsArguments args = new ProductsArguments(buffer);
            arguments.define(args);
            if (!args.c) {
                buffer.append(')');
            }
            buffer.append('{');
            definition.define(new ProductConnectionQuery(buffer));
            buffer.append('}');
        }
    }

    public static class ImageQuery extends BaseQuery<ImageQuery> {
        public ImageQuery(StringBuilder buffer) {
            super(buffer);
        }

        public void url() {
            field("url");
        }

        /** Arguments of url; the caller closes the list when empty is false. */
        public class UrlArguments {
            public final StringBuilder argumentText;
            public boolean empty = true;

            public UrlArguments(StringBuilder argumentText) {
                this.argumentText = argumentText;
            }

            public void transform(ImageTransformInput input) {
                argumentText.append(empty ? '(' : ',').append("transform:");
                empty = false;
                input.appendTo(argumentText);
            }
        }
    }

    public static class MetafieldQuery extends BaseQuery<MetafieldQuery> {
        public MetafieldQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class ProductOptionQuery extends BaseQuery<ProductOptionQuery> {
        public ProductOptionQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class MediaQuery extends BaseQuery<MediaQuery> {
        public MediaQuery(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class OrderBuilder extends BaseQuery<OrderBuilder> {
        public OrderBuilder(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class DiscountApplicationBuilder extends BaseQuery<DiscountApplicationBuilder> {
        public DiscountApplicationBuilder(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class PricingValueBuilder extends BaseQuery<PricingValueBuilder> {
        public PricingValueBuilder(StringBuilder buffer) {
            super(buffer);
        }
    }

    public static class AddressBuilder extends BaseQuery<AddressBuilder> {
        public AddressBuilder(StringBuilder buffer) {
            super(buffer);
        }

        public void addBaseFields() {
            field("id");
        }
    }

    public static class ProductVariantBuilder extends BaseQuery<ProductVariantBuilder> {
        public ProductVariantBuilder(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class ProductBuilder extends BaseQuery<ProductBuilder> {
        public ProductBuilder(StringBuilder buffer) {
            super(buffer);
            field("id");
        }
    }

    public static class ImageBuilder extends BaseQuery<ImageBuilder> {
        public ImageBuilder(StringBuilder buffer) {
            super(buffer);
        }

        public void addImageFields() {
            field("id");
            field("url");
            field("altText");
            field("width");
            field("height");
        }
    }

    public static class VariantBuilder extends BaseQuery<VariantBuilder> {
        public VariantBuilder(StringBuilder buffer) {
            super(buffer);
        }
    }

    // Inputs: each writes itself as a GraphQL input object.

    /** A value that is either left out of its input object or given (possibly null). */
    public static class Input<T> implements Serializable {
        public final boolean defined;
        public final T value;

        public Input() {
            this.defined = false;
            this.value = null;
        }

        public Input(T value) {
            this.defined = true;
            this.value = value;
        }
    }

    public static class IdentifierInput implements Serializable {
        public final String namespace;
        public final String key;

        public IdentifierInput(String namespace, String key) {
            this.namespace = namespace;
            this.key = key;
        }

        public void appendTo(StringBuilder sb) {
            sb.append("{namespace:");
            GraphStringUtils.appendQuotedString(sb, namespace);
            sb.append(",key:");
            GraphStringUtils.appendQuotedString(sb, key);
            sb.append('}');
        }
    }

    public static class ImageTransformInput {
        public Integer maxWidth;
        public Integer maxHeight;

        /**
         * Writes only maxWidth and maxHeight, each when set: 100 and 50 give
         * {maxWidth:100,maxHeight:50}, neither gives {}; the SDK's ImageTransformInput also has
         * crop, scale and preferred content type.
         */
        public void appendTo(StringBuilder sb) {
            sb.append('{');
            if (maxWidth != null) {
                sb.append("maxWidth:").append(maxWidth);
            }
            if (maxHeight != null) {
                sb.append(maxWidth != null ? "," : "").append("maxHeight:").append(maxHeight);
            }
            sb.append('}');
        }
    }

    /**
     * Has no appendTo here, unlike the SDK's input, so it cannot write itself into a query.
     */
    public static class CustomerAccessTokenInput implements Serializable {
        public final String email;
        public final String password;

        public CustomerAccessTokenInput(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    /**
     * Has the SDK's CartInput fields but, unlike it, no appendTo, so it cannot write itself; an
     * Input made with no argument marks a field as left out, one made with null as given but null.
     */
    public static class CartCreateInput implements Serializable {
        public Input<List<CartAttribute>> attributes = new Input<>();
        public Input<List<CartLine>> lines = new Input<>();
        public Input<List<String>> discountCodes = new Input<>();
        public Input<List<String>> giftCardCodes = new Input<>();
        public Input<String> note = new Input<>();
        public Input<BuyerIdentity> buyerIdentity = new Input<>();
        public Input<List<CartMetafield>> metafields = new Input<>();
    }

    public static class CartAttribute implements Serializable {
        public final String key;
        public final String value;

        public CartAttribute(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public void appendTo(StringBuilder sb) {
            sb.append("{key:");
            GraphStringUtils.appendQuotedString(sb, key);
            sb.append(",value:");
            GraphStringUtils.appendQuotedString(sb, value);
            sb.append('}');
        }
    }

    /** A line to put in a cart (CartLineInput). */
    public static class CartLine implements Serializable {
        public final String merchandiseId;
        public final int quantity;

        public CartLine(String merchandiseId, int quantity) {
            this.merchandiseId = merchandiseId;
            this.quantity = quantity;
        }

        /**
         * Always writes quantity, as a bare number: id "x" with 2 gives
         * {merchandiseId:"x",quantity:2}; the SDK's CartLineInput writes quantity only when set
         * and also carries attributes and a selling plan.
         */
        public void appendTo(StringBuilder sb) {
            sb.append("{merchandiseId:");
            GraphStringUtils.appendQuotedString(sb, merchandiseId);
            sb.append(",quantity:").append(quantity).append('}');
        }
    }

    public static class BuyerIdentity implements Serializable {
        public final String email;
        public final String phone;
        public final String countryCode;
        public final String customerAccessToken;

        public BuyerIdentity(String email, String phone, String countryCode, String customerAccessToken) {
            this.email = email;
            this.phone = phone;
            this.countryCode = countryCode;
            this.customerAccessToken = customerAccessToken;
        }

        /**
         * Skips null fields and writes countryCode last, bare as an enum literal: email "a@b" with
         * TR gives {email:"a@b",countryCode:TR}; the SDK's CartBuyerIdentityInput also carries
         * delivery address preferences.
         */
        public void appendTo(StringBuilder sb) {
            String separator = "";
            sb.append('{');
            for (String[] pair : new String[][] {{"email", email}, {"phone", phone}, {"customerAccessToken", customerAccessToken}}) {
                if (pair[1] != null) {
                    sb.append(separator).append(pair[0]).append(':');
                    GraphStringUtils.appendQuotedString(sb, pair[1]);
                    separator = ",";
                }
            }
            if (countryCode != null) {
                sb.append(separator).append("countryCode:").append(countryCode);
            }
            sb.append('}');
        }
    }

    /**
     * Like CartCreateInput, it has no appendTo, unlike the SDK's metafield input.
     */
    public static class CartMetafield implements Serializable {
        public final String key;
        public final String value;
        public final String type;

        public CartMetafield(String key, String value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    // Response objects, made by the graph client for the GraphQL type named in each comment.

    /** QueryRoot, Mutation and Shop: fields read by name. */
    public static class GraphResponse extends ResponseNode {
        public GraphResponse(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        public Object getField(String field) {
            return get(field);
        }
    }

    /** MailingAddress. */
    public static class Address extends ResponseNode {
        public Address(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }

    /** Order. */
    public static class OrderItem extends ResponseNode {
        public OrderItem(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }

    /** Customer: its orders are the edges of its orders connection. */
    public static class OrderQueryResult extends ResponseNode {
        public OrderQueryResult(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        @SuppressWarnings("unchecked")
        public List<x9.o_2.b8_2> getOrders() {
            // Hands back the edges list itself, or null when the response has no orders field; the
            // SDK's Customer.getOrders returns the OrderConnection instead.
            ResponseNode orders = (ResponseNode) get("orders");
            return orders == null ? null : (List<x9.o_2.b8_2>) orders.get("edges");
        }
    }

    /** Product. */
    public static class Product extends ResponseNode {
        public Product(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }

    /** ProductConnection: its items are its edges. */
    public static class ProductList extends ResponseNode {
        public ProductList(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        @SuppressWarnings("unchecked")
        public List<Object> getItems() {
            return (List<Object>) get("edges");
        }
    }

    /** Filter of a product list. */
    public static class ShopifyFilter extends ResponseNode {
        public ShopifyFilter(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }

    public static class Filter extends ShopifyFilter {
        public Filter(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }
    }

    /** MoneyV2: s() is the amount, t() the currency code. */
    public static class MoneyV2 extends ResponseNode {
        public MoneyV2(String typeName, Map<String, Object> data) {
            super(typeName, data);
        }

        public String s() {
            return (String) get("amount");
        }

        /**
         * Untyped, where the SDK's getCurrencyCode gives a CurrencyCode enum.
         */
        public Object t() {
            return get("currencyCode");
        }
    }

    /** A CountryCode value of Shop.shipsToCountries. */
    public static class ShippingCountry implements Serializable {
        /**
         * A plain string where the SDK uses its CountryCode enum, so no code is checked.
         */
        public final String code;

        public ShippingCountry(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }
}
