/*
 * Signs a customer in through a customerAccessTokenCreate mutation, then reads that customer's
 * profile with the selection that FieldListUtil.appendFields writes. send turns the graph client's
 * callbacks into a blocking call, and StorefrontSelectionsTest uses it too. Operations are built
 * by naming the root field and then appending raw GraphQL text to the writer's buffer.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.bootstrap.FieldListUtil;
import graph.GraphWriter;
import graphbase.GraphStringUtils;
import graphutil.ResponseNode;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** The signed-in shopper's profile, read from the shop through the app's graph client. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontCustomerTest {
    /**
     * Whichever callback fires completes the future. get waits up to five seconds and throws a
     * TimeoutException if neither fires, or an ExecutionException wrapping the GraphError on
     * failure.
     */
    static GraphResponse send(GraphWriter.GraphBuilder operation) throws Exception {
        CompletableFuture<GraphResponse> done = new CompletableFuture<>();
        BelritoApplication.instance.getGraphClient().queryGraph(operation).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                done.complete(response);
            }

            @Override
            public void onFailure(GraphError error) {
                done.completeExceptionally(error);
            }
        });
        return done.get(5, TimeUnit.SECONDS);
    }

    /** Signs the shop's customer in and returns the access token. */
    static String token() throws Exception {
        GraphResponse login = send(StorefrontSchema.mutation(List.of(), new GraphWriter.MutationCallback() {
            @Override
            public void define(GraphWriter.GraphQLWriter root) {
                root.field("customerAccessTokenCreate");
                // The arguments and selection are appended as literal text straight after the
                // field name.
                root.buffer.append("(input:{email:\"ayse@example.com\",password:\"secret123\"}){customerAccessToken{accessToken}}");
            }
        }));
        // The token sits under customerAccessTokenCreate, then customerAccessToken, then
        // accessToken, and the casts follow that nesting.
        ResponseNode created = (ResponseNode) login.data.getField("customerAccessTokenCreate");
        return (String) ((ResponseNode) created.get("customerAccessToken")).get("accessToken");
    }

    @Test
    public void profileHoldsTheFieldsFieldListUtilSelects() throws Exception {
        String token = token();
        GraphResponse profile = send(StorefrontSchema.query(List.of(), (GraphWriter.QueryRootDefinition) root -> {
            root.field("customer");
            root.buffer.append("(customerAccessToken:");
            // Writes the token into the buffer as a quoted string argument rather than as raw
            // text.
            GraphStringUtils.appendQuotedString(root.buffer, token);
            root.buffer.append("){");
            FieldListUtil.appendFields(new GraphWriter.CustomerQuery(root.buffer), "firstName", "lastName", "email", "id");
            root.buffer.append('}');
        }));

        // responseData maps each selected field name to its value. Equality with a four-entry map
        // therefore also shows that appendFields selected exactly the four names given.
        GraphWriter.OrderQueryResult customer = (GraphWriter.OrderQueryResult) profile.data.getField("customer");
        assertEquals(Map.of("firstName", "Ayse", "lastName", "Demir", "email", "ayse@example.com",
                "id", "gid://shopify/Customer/301"), customer.responseData);
    }
}
