/*
 * Serves two result-callback roles chosen by kind, plus a mutation definer. With kind 0 it handles
 * a saved address in CommonChooseAdressActivity. On success it stores the returned address as both
 * the activity's and the application's shipping address, then builds and enqueues a GraphQL node
 * query answered through ChooseAddressCallback. With any other kind it reports the outcome for
 * CommonEditProfileFragment through runnables posted to the UI thread. define() instead treats
 * target as a CustomerAccessTokenInput and writes a customerAccessTokenCreate mutation with email
 * and password input.
 */
package com.belrito.base.activity;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.service.QueryResponseHandler;
import com.belrito.base.service.ResultCallback;
import com.belrito.base.util.CommonFunctions;
import handlers.DispatchRunnable;
import handlers.DispatchRunnableWithArg;
import helpers.StringBuilderHelper;
import queries.NodeDefinition;
import querybuilder.Directive;
import querybuilder.GraphStringUtils;
import storefront.GraphCall;
import storefront.GraphWriter;
import storefrontclient.QueryGraphCall;

import java.util.Iterator;
import java.util.List;

public final class AddressSaveCallback implements ResultCallback, GraphWriter.MutationCallback {
    public final int kind;
    /**
     * Cast per use: CommonChooseAdressActivity for kind 0 and CommonEditProfileFragment for other
     * kinds in onResult. In define it is a CustomerAccessTokenInput whatever the kind.
     */
    public final Object target;

    public AddressSaveCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        switch (this.kind) {
            case 0: {
                CommonChooseAdressActivity activity = (CommonChooseAdressActivity) this.target;
                if (success && results != null) {
                    // Only results[0] is read, and it must be a GraphWriter.Address or the cast
                    // throws.
                    GraphWriter.Address address = (GraphWriter.Address) results[0];
                    activity.selectedAddress = address;
                    BelritoApplication.instance.shippingAddress = address;
                    activity.selectedAddressId = address.getId();
                    // The query fetches the node whose id is editedAddressId, not the id just
                    // stored in selectedAddressId.
                    String str = activity.editedAddressId;
                    ChooseAddressCallback callback = new ChooseAddressCallback(activity);
                    List<Directive> directives = CommonFunctions.getQueryDirectives();
                    // The query text starts with "query", then each directive from
                    // getQueryDirectives with a leading space, then " {". With no directives it
                    // begins "query {".
                    StringBuilder builder = new StringBuilder("query");
                    Iterator iterator = directives.iterator();
                    while (iterator.hasNext()) {
                        builder.append(" " + ((Directive) iterator.next()).toString());
                    }
                    builder.append(" {");
                    // The GraphBuilder wraps this same StringBuilder. The node selection is
                    // therefore appended after "{", and the closing '}' appended next completes
                    // the text before the call is made.
                    GraphWriter.GraphBuilder query = new GraphWriter.GraphBuilder(builder);
                    query.node(str, NodeDefinition.INSTANCE);
                    builder.append('}');
                    GraphCall call = BelritoApplication.instance.getGraphClient().queryGraph(query);
                    // The handler pairs the query with ChooseAddressCallback, which gets the
                    // response.
                    QueryResponseHandler handler = new QueryResponseHandler(query, callback);
                    ((QueryGraphCall) call).enqueue(handler);
                    return;
                }
                // On failure or null results, a MY_ACCOUNT origin posts MyAccountRunnable to the
                // UI thread. Any other origin, including a null one, calls showAddressError
                // directly on the current thread.
                String str2 = activity.fromWhere;
                if (str2 != null && str2.equals("MY_ACCOUNT")) {
                    activity.runOnUiThread(new CommonChooseAdressActivity.MyAccountRunnable(activity));
                    return;
                } else {
                    activity.showAddressError();
                    return;
                }
            }
            default: {
                CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
                // Success posts DispatchRunnable with kind 1. Failure posts
                // DispatchRunnableWithArg with kind 1 and passes the results array along.
                // requireActivity throws IllegalStateException if the fragment is not attached.
                if (success) {
                    commonEditProfileFragment.requireActivity().runOnUiThread(new DispatchRunnable(commonEditProfileFragment, 1));
                    return;
                } else {
                    commonEditProfileFragment.requireActivity().runOnUiThread(
                            new DispatchRunnableWithArg(commonEditProfileFragment, results, 1));
                    return;
                }
            }
        }
    }

    @Override
    public void define(GraphWriter.GraphQLWriter graphQLWriter) {
        GraphWriter.CustomerAccessTokenInput customerAccessTokenInput =
                (GraphWriter.CustomerAccessTokenInput) this.target;
        graphQLWriter.startField("customerAccessTokenCreate");
        graphQLWriter.builder.append("(input:");
        StringBuilder inputBuilder = graphQLWriter.builder;
        inputBuilder.append('{');
        inputBuilder.append("");
        inputBuilder.append("email:");
        androidx.recyclerview.widget.a_2.c(customerAccessTokenInput.email, inputBuilder, ",", "password:");
        // The password is turned into a string and written through
        // GraphStringUtils.appendQuotedString.
        GraphStringUtils.appendQuotedString(inputBuilder, customerAccessTokenInput.password.toString());
        // This '}' closes the input object, and the ')' after it closes the argument list opened
        // with "(input:".
        inputBuilder.append('}');
        graphQLWriter.builder.append(')');
        // Opens the selection set, which the final '}' appended to the builder closes.
        graphQLWriter.builder.append('{');
        StringBuilder selectionBuilder = graphQLWriter.builder;
        androidx.constraintlayout.core.state.p_2.a(selectionBuilder, "customerAccessToken", '{', "accessToken", ',');
        androidx.constraintlayout.core.state.n_2.c(selectionBuilder, "expiresAt", '}', ',', "customerUserErrors");
        StringBuilderHelper.appendFields(selectionBuilder, '{', "field", ',', "message");
        selectionBuilder.append('}');
        graphQLWriter.builder.append('}');
    }
}
