/*
 * Builds GraphQL operation text by hand for the customer account flows, sends each one through the
 * shared run helper, and keeps the signed-in customer in Realm. Each call that takes a callback
 * invokes it once, with a success flag and either the response object or an error value. Sign-up
 * chains into login, and login chains a token mutation into a customer query, so each step needs
 * the previous step's result. refresh, update and fetchOrders read the access token from the
 * stored customer, so they need a prior successful login; save and logout keep the loggedIn flag
 * in step with the stored Customer rows.
 */
package com.belrito.base.service;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.AddressSaveCallback;
import com.belrito.base.activity.AddressShippingCallback;
import com.belrito.base.activity.OrdersQueryFilter;
import com.belrito.base.model.Customer;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import java.util.List;

import app.bootstrap.CartFragmentWriter;
import graph.GraphWriter;
import graphutil.ResponseNode;
import io.realm.Realm;
import querybuilder.GraphStringUtils;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;

/** The customer's Storefront calls: sign-in, sign-up, password reset, profile and orders. */
public final class CustomerService {
    /** Signs in with customerAccessTokenCreate, then loads and stores the customer (id included) with its token. */
    public static void login(String email, String password, BasketResultCallback callback) {
        StringBuilder sb = new StringBuilder("mutation{");
        // AddressSaveCallback.define writes the mutation body from the email and password. The
        // text becomes mutation{...} once the closing brace is appended below.
        new AddressSaveCallback(new GraphWriter.CustomerAccessTokenInput(email, password), 0).define(new GraphWriter.GraphQLWriter(sb));
        run(sb.append('}'), "customerAccessTokenCreate", (ok, r) -> {
            // A failed first step returns before the customer query is sent, so the caller gets
            // exactly one result from whichever step ended the flow.
            if (!ok) {
                callback.onResult(false, r);
                return;
            }
            // run hands back the customerAccessTokenCreate payload as r[0], so the token sits two
            // levels down at customerAccessToken.accessToken. It is needed both to query the
            // customer and to be stored with it.
            String token = (String) ((ResponseNode) ((ResponseNode) r[0]).get("customerAccessToken")).get("accessToken");
            StringBuilder query = new StringBuilder("query{");
            new AddressShippingCallback(token, 1).writeCustomerQuery(new GraphWriter.GraphBuilder(query));
            run(query.append('}'), "customer", (found, c) -> {
                if (found) {
                    // Only a found customer is saved, which replaces any stored customer and sets
                    // loggedIn.
                    save((ResponseNode) c[0], token);
                    // A loyalty page shown meanwhile loads again for the signed-in customer.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new events.LoyaltyRefreshEvent());
                }
                callback.onResult(found, c);
            });
        });
    }

    public static void signUp(String firstName, String lastName, String email, String password, BasketResultCallback callback) {
        // firstName follows the opening brace with no comma, while input() prefixes a comma to
        // each later field, giving input:{firstName:...,lastName:...,email:...,password:...} with
        // every value quoted by appendQuotedString.
        StringBuilder sb = new StringBuilder("mutation{customerCreate(input:{firstName:");
        GraphStringUtils.appendQuotedString(sb, firstName);
        input(sb, "lastName", lastName);
        input(sb, "email", email);
        input(sb, "password", password);
        sb.append("}){customer{id},customerUserErrors{field,message}}}");
        run(sb, "customerCreate", (ok, r) -> {
            if (ok) {
                // The created account's payload is not used. Signing in with the same credentials
                // stores the customer and token, and the caller receives login's result instead of
                // customerCreate's.
                login(email, password, callback);
            } else {
                callback.onResult(false, r);
            }
        });
    }

    public static void recover(String email, BasketResultCallback callback) {
        StringBuilder sb = new StringBuilder("mutation{customerRecover(email:");
        GraphStringUtils.appendQuotedString(sb, email);
        // On success the callback gets the customerRecover payload; a user error surfaces as its
        // first message.
        run(sb.append("){customerUserErrors{field,message}}}"), "customerRecover", callback);
    }

    /** Reloads the signed-in customer's profile into the store. */
    public static void refresh(BasketResultCallback callback) {
        // The stored token is read before the request so that save can keep it on the reloaded
        // customer.
        String token = RealmQueries.getCurrentCustomer(Realm.getDefaultInstance()).getAccessToken();
        StringBuilder sb = new StringBuilder("query{");
        CartFragmentWriter.FIRST.writeCustomerFragment(new GraphWriter.QueryRoot(sb));
        run(sb.append('}'), "customer", (ok, r) -> {
            if (ok) {
                save((ResponseNode) r[0], token);
            }
            callback.onResult(ok, r);
        });
    }

    public static void update(String firstName, String lastName, String phone, ResultCallback callback) {
        String token = RealmQueries.getCurrentCustomer(Realm.getDefaultInstance()).getAccessToken();
        StringBuilder sb = new StringBuilder("mutation{customerUpdate(customerAccessToken:");
        GraphStringUtils.appendQuotedString(sb, token);
        sb.append(",customer:{firstName:");
        GraphStringUtils.appendQuotedString(sb, firstName);
        input(sb, "lastName", lastName);
        // A null phone leaves the phone field out of the input entirely rather than sending an
        // empty value.
        if (phone != null) {
            input(sb, "phone", phone);
        }
        sb.append("}){customer{id,firstName,lastName,email,phone},customerUserErrors{field,message}}}");
        run(sb, "customerUpdate", (ok, r) -> {
            if (ok) {
                // Here the root field is customerUpdate, so the customer node is one level down,
                // unlike refresh where r[0] is already the customer.
                save((ResponseNode) ((ResponseNode) r[0]).get("customer"), token);
            }
            callback.onResult(ok, r);
        });
    }

    /** The customer's orders; results[0] is the orders connection. */
    public static void fetchOrders(ResultCallback callback) {
        StringBuilder sb = new StringBuilder("query{customer(customerAccessToken:");
        GraphStringUtils.appendQuotedString(sb, RealmQueries.getCurrentCustomer(Realm.getDefaultInstance()).getAccessToken());
        sb.append("){");
        OrdersQueryFilter.ORDERS_FILTER_NONE.visit(new GraphWriter.QueryBuilder(sb));
        // On success the callback gets two values, the orders connection and the whole customer
        // node. On failure the error values from run pass through unchanged.
        run(sb.append("}}"), "customer", (ok, r) -> callback.onResult(ok, ok ? new Object[] {((ResponseNode) r[0]).get("orders"), r[0]} : r));
    }

    public static void logout() {
        // Removes every stored Customer row, which also drops the access token that the other
        // calls read.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(Customer.class));
        BelritoApplication.instance.loggedIn = false;
    }

    private static void input(StringBuilder sb, String name, String value) {
        sb.append(',').append(name).append(':');
        GraphStringUtils.appendQuotedString(sb, value);
    }

    private static void save(ResponseNode node, String token) {
        Customer customer = new Customer();
        // String.valueOf turns a missing id into the text "null" instead of throwing.
        customer.shopifyId = String.valueOf(node.get("id"));
        customer.customerId = CommonFunctions.extractNumericId(customer.shopifyId);
        customer.firstName = (String) node.get("firstName");
        customer.lastName = (String) node.get("lastName");
        customer.email = (String) node.get("email");
        customer.phone = (String) node.get("phone");
        customer.accessToken = token;
        // Deleting and copying in one transaction leaves the store holding only the customer just
        // saved.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(Customer.class);
            realm.copyToRealm(customer);
        });
        BelritoApplication.instance.loggedIn = true;
    }

    /** Runs an operation; the callback gets the root field's object, or the first error message. */
    private static void run(StringBuilder operation, String field, BasketResultCallback callback) {
        BelritoApplication.instance.getGraphClient().queryGraph(new GraphWriter.GraphBuilder(operation)).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // Checks run in order: request-level errors, then a missing root field, then
                // customerUserErrors. Only a payload that passes all three counts as success.
                if (response.hasErrors()) {
                    callback.onResult(false, response.errors.get(0));
                    return;
                }
                ResponseNode payload = (ResponseNode) response.data.getField(field);
                List<?> errors = payload == null ? null : (List<?>) payload.get("customerUserErrors");
                if (payload == null) {
                    // The cast passes a null array rather than a one-element array holding null,
                    // so the callback's results are null.
                    callback.onResult(false, (Object[]) null);
                } else if (errors != null && !errors.isEmpty()) {
                    // Only the first user error's message is reported; with two errors, the second
                    // is dropped.
                    callback.onResult(false, ((ResponseNode) errors.get(0)).get("message"));
                } else {
                    callback.onResult(true, payload);
                }
            }

            @Override
            public void onFailure(GraphError error) {
                // Transport failures report the error message with the same false flag.
                callback.onResult(false, error.getMessage());
            }
        });
    }
}
