/*
 * Plays four roles, chosen by how the object is built and which method is called. onResult handles
 * a service result for the address chooser when kind is 0, and for the shipping fragment
 * otherwise. writeCartCreate renders a cartCreate mutation from a CartCreateInput target, and
 * writeCustomerQuery renders a customer query from a token string target. Only onResult reads
 * kind; the two writers just cast target, so target's type must match the method that is used.
 * Both writers append into the builder's out buffer, so every piece lands in call order.
 */
package com.belrito.base.activity;

import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.service.ResultCallback;

import actions.CartFieldsDefinition;
import alerts.ErrorAlertRunnable;
import graph.GraphWriter;
import graphutil.GraphStringUtils;
import app.bootstrap.StringBuilderUtil;
import runnables.ShippingErrorRunnable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AddressShippingCallback implements ResultCallback, GraphWriter.MutationCallback, GraphWriter.GraphNodeWritable {
    public final int kind;
    public final Object target;

    public AddressShippingCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        int i = this.kind;
        if (i == 0) {
            CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
            Objects.requireNonNull(commonChooseAdressActivity);
            // A successful result needs nothing more on the address chooser; only a failure posts
            // an error alert built from the result's arguments.
            if (!z) {
                commonChooseAdressActivity.runOnUiThread(new ErrorAlertRunnable(commonChooseAdressActivity, objArr, 1));
            }
        } else {
            CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
            // getActivity returns null once the fragment is detached, so every post back to the UI
            // is guarded, and the check is repeated before each later post.
            if (commonShippingFragment.getActivity() != null) {
                // This runnable is posted on every result, success or failure, before the country
                // list is handled.
                commonShippingFragment.getActivity().runOnUiThread(new com.appsflyer.internal.CountriesLoadedRunnable(commonShippingFragment, 3));
                if (z) {
                    // On success, objArr[0] is the response, and its shipsToCountries field holds
                    // the list; a null or empty list stores and posts nothing.
                    List shippingCountries = (List) ((GraphWriter.GraphResponse) objArr[0]).getField("shipsToCountries");
                    if (shippingCountries != null && shippingCountries.size() > 0) {
                        Iterator iterator = shippingCountries.iterator();
                        String str = "";
                        // Joins each country's toString with commas. Countries printing as US and
                        // CA give "US,CA,", and the last comma is then cut to leave "US,CA".
                        while (iterator.hasNext()) {
                            str = str + ((GraphWriter.ShippingCountry) iterator.next()).toString() + ",";
                        }
                        // Drop the trailing separator
                        String str2 = str.substring(0, str.length() - 1);
                        // The joined list is stored application-wide before it is handed to the
                        // fragment on its UI thread.
                        BelritoApplication.instance.shipsToCountries = str2;
                        if (commonShippingFragment.getActivity() != null) {
                            commonShippingFragment.getActivity().runOnUiThread(new com.appsflyer.internal.ShippingCountriesRunnable(commonShippingFragment, str2, 1));
                        }
                    }
                } else if (commonShippingFragment.getActivity() != null) {
                    // On failure, the result arguments go to the fragment's error runnable.
                    commonShippingFragment.getActivity().runOnUiThread(new ShippingErrorRunnable(commonShippingFragment, objArr, 2));
                }
            }
        }
    }

    @Override
    public void writeCartCreate(GraphWriter.GraphQLWriter graphQLWriter) {
        // target must be a CartCreateInput here. A null input still writes the cartCreate field,
        // but with no argument list.
        GraphWriter.CartCreateInput cartCreateInput = (GraphWriter.CartCreateInput) this.target;
        graphQLWriter.startField("cartCreate");
        StringBuilder stringBuilder = graphQLWriter.out;
        HashSet hashSet = new HashSet<>();
        int argumentState;
        if (cartCreateInput != null) {
            if (!hashSet.add("input")) {
                throw new RuntimeException("Already specified argument input");
            }
            androidx.constraintlayout.core.state.k_2.a(stringBuilder, '(', "input", ':');
            StringBuilder stringBuilder2 = graphQLWriter.out;
            stringBuilder2.append('{');
            // str3 is the separator written before each input field. It is empty until the first
            // defined field is written and a comma after that, so only defined fields appear and
            // commas fall between them. With just lines and note defined, the input reads
            // {lines:[...],note:...}.
            String str3;
            // A field that is defined with a null value is written as the literal null, which is
            // not the same as leaving it out when it is undefined.
            if (cartCreateInput.attributes.defined) {
                stringBuilder2.append("");
                stringBuilder2.append("attributes:");
                if (cartCreateInput.attributes.value != null) {
                    stringBuilder2.append('[');
                    String str4 = "";
                    // Each attribute writes its own object text into the same buffer through
                    // appendTo.
                    for (GraphWriter.CartAttribute cartAttribute : cartCreateInput.attributes.value) {
                        stringBuilder2.append(str4);
                        cartAttribute.appendTo(stringBuilder2);
                        str4 = "";
                    }
                    stringBuilder2.append(']');
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            } else {
                str3 = "";
            }
            if (cartCreateInput.lines.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("lines:");
                if (cartCreateInput.lines.value != null) {
                    stringBuilder2.append('[');
                    String str4 = "";
                    for (GraphWriter.CartLine cartLine : cartCreateInput.lines.value) {
                        stringBuilder2.append(str4);
                        cartLine.appendTo(stringBuilder2);
                        str4 = "";
                    }
                    stringBuilder2.append(']');
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            }
            if (cartCreateInput.discountCodes.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("discountCodes:");
                if (cartCreateInput.discountCodes.value != null) {
                    stringBuilder2.append('[');
                    String str4 = "";
                    for (String str5 : cartCreateInput.discountCodes.value) {
                        androidx.recyclerview.widget.b_2.b(stringBuilder2, str4, str5, stringBuilder2);
                        str4 = "";
                    }
                    stringBuilder2.append(']');
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            }
            if (cartCreateInput.giftCardCodes.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("giftCardCodes:");
                if (cartCreateInput.giftCardCodes.value != null) {
                    stringBuilder2.append('[');
                    String str4 = "";
                    for (String str6 : cartCreateInput.giftCardCodes.value) {
                        androidx.recyclerview.widget.b_2.b(stringBuilder2, str4, str6, stringBuilder2);
                        str4 = "";
                    }
                    stringBuilder2.append(']');
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            }
            if (cartCreateInput.note.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("note:");
                // The note is a plain string written through GraphStringUtils.appendString, while
                // buyerIdentity below writes itself as an object through appendTo.
                Object obj2 = cartCreateInput.note.value;
                if (obj2 != null) {
                    GraphStringUtils.appendString(stringBuilder2, (String) obj2);
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            }
            if (cartCreateInput.buyerIdentity.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("buyerIdentity:");
                Object buyerIdentity = cartCreateInput.buyerIdentity.value;
                if (buyerIdentity != null) {
                    ((GraphWriter.BuyerIdentity) buyerIdentity).appendTo(stringBuilder2);
                } else {
                    stringBuilder2.append("null");
                }
                str3 = ",";
            }
            // Metafields are written inline as objects with key, value and type, where type comes
            // from its toString. This last field does not advance the separator, since nothing
            // follows it inside the input object.
            if (cartCreateInput.metafields.defined) {
                stringBuilder2.append(str3);
                stringBuilder2.append("metafields:");
                if (cartCreateInput.metafields.value != null) {
                    stringBuilder2.append('[');
                    String str4 = "";
                    for (GraphWriter.CartMetafield cartMetafield : cartCreateInput.metafields.value) {
                        stringBuilder2.append(str4);
                        // A null metafield element throws NullPointerException here instead of
                        // being written as null.
                        Objects.requireNonNull(cartMetafield);
                        stringBuilder2.append('{');
                        stringBuilder2.append("");
                        stringBuilder2.append("key:");
                        androidx.recyclerview.widget.a_2.c(cartMetafield.key, stringBuilder2, ",", "value:");
                        androidx.recyclerview.widget.a_2.c(cartMetafield.value, stringBuilder2, ",", "type:");
                        GraphStringUtils.appendString(stringBuilder2, cartMetafield.type.toString());
                        stringBuilder2.append('}');
                        str4 = "";
                    }
                    stringBuilder2.append(']');
                } else {
                    stringBuilder2.append("null");
                }
            }
            stringBuilder2.append('}');
            // argumentState 0 means an argument list was opened and must be closed with ')'. 1
            // means none was written, so no ')' follows.
            argumentState = 0;
        } else {
            argumentState = 1;
        }
        if (argumentState == 0) {
            stringBuilder.append(')');
        }
        // The braces opened here and closed at the end hold the mutation's selection set, written
        // after any argument list.
        graphQLWriter.out.append('{');
        StringBuilder stringBuilder3 = graphQLWriter.out;
        // The names passed select warnings with code, message and target, and userErrors with
        // code, field and message.
        androidx.constraintlayout.core.state.p_2.a(stringBuilder3, "warnings", '{', "code", ',');
        androidx.constraintlayout.core.state.p_2.a(stringBuilder3, "message", ',', "target", '}');
        StringBuilderUtil.appendPair(stringBuilder3, ',', "userErrors", '{', "code");
        StringBuilderUtil.appendPair(stringBuilder3, ',', "field", ',', "message");
        stringBuilder3.append('}');
        CartFieldsDefinition cartFieldsDefinition = CartFieldsDefinition.INSTANCE;
        stringBuilder3.append(',');
        stringBuilder3.append("cart");
        stringBuilder3.append('{');
        // The cart's own selection is filled in by the shared CartFieldsDefinition, through a
        // writer on the same buffer, between the braces written around it.
        cartFieldsDefinition.define(new GraphWriter.CartLinesWriter(stringBuilder3));
        stringBuilder3.append('}');
        graphQLWriter.out.append('}');
    }

    @Override
    public void writeCustomerQuery(GraphWriter.GraphBuilder graphBuilder) {
        // target must be the customer access token string here; it is written as the
        // customerAccessToken argument through GraphStringUtils.appendString.
        String str = (String) this.target;
        graphBuilder.startField("customer");
        graphBuilder.out.append("(customerAccessToken:");
        GraphStringUtils.appendString(graphBuilder.out, str.toString());
        graphBuilder.out.append(')');
        graphBuilder.out.append('{');
        GraphWriter.ObjectFieldWriter objectFieldWriter = new GraphWriter.ObjectFieldWriter(graphBuilder.out);
        // The full selection: first and last name, id, email and phone.
        app.callbacks.CollectionCallbacks.INSTANCE.addRequiredFields(objectFieldWriter);
        graphBuilder.out.append('}');
    }
}
