/*
 * Builds query text in the StringBuilder held by a GraphWriter builder. One method writes a
 * customer field keyed by the stored customer's access token, and the other writes a cart line
 * selection with cost, discount and variant data. The nested writers created here all wrap that
 * same buffer, so text appears in call order and the braces appended by hand must balance. The
 * three instances hold no state of their own.
 */
package app.bootstrap;

import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

import definitions.CartQueryDefinitions;

import query.GraphStringUtils;

import task.FeatureChecks;

import text.QueryTextUtil;

import graph.GraphWriter;

public final class CartFragmentWriter implements FeatureChecks.Callback, GraphWriter.QueryRootDefinition {
  public static final CartFragmentWriter FIRST = new CartFragmentWriter();

  public static final CartFragmentWriter SECOND = new CartFragmentWriter();

  public static final CartFragmentWriter THIRD = new CartFragmentWriter();

  @Override
  public void writeCustomerFragment(
      GraphWriter.QueryRoot builder) {
    // A null current customer throws here, before any text is written. A null token throws at the
    // toString call below, after the field name is already in the buffer.
    String token =
        RealmQueries.getCurrentCustomer(
                Realm.getDefaultInstance())
            .getAccessToken();
    builder.startField("customer");
    // The argument list must come right after startField so it attaches to the customer field,
    // giving the shape customer(customerAccessToken:...){...}.
    builder.buffer.append('(').append("customerAccessToken").append(':');
    GraphStringUtils.appendQuotedString(builder.buffer, token.toString());
    builder.buffer.append(')');
    builder.buffer.append('{');
    GraphWriter.CustomerQuery customer = new GraphWriter.CustomerQuery(builder.buffer);
    FieldListUtil.appendFields(customer, "firstName", "lastName", "email", "id");
    customer.startField("phone");
    builder.buffer.append('}');
  }

  public void writeCartLineFragment(
      GraphWriter.BaseCartLineQuery builder) {
    builder.startField("id");
    builder.addSelection(androidx.constraintlayout.core.state.MerchandiseFields.INSTANCE);
    builder.startField("quantity");
    builder.startField("cost");
    builder.buffer.append('{');
    // cost { amountPerQuantity, compareAtAmountPerQuantity, totalAmount, subtotalAmount }
    StringBuilder sb = builder.buffer;
    // Each helper appends one slice of the cost block, and a slice may close one key's braces and
    // open the next, so their order is fixed. For example, appendPair below adds
    // "{amount,currencyCode".
    androidx.constraintlayout.core.state.p_2.a(sb, "amountPerQuantity", '{', "currencyCode", ',');
    androidx.constraintlayout.core.state.n_2.c(sb, "amount", '}', ',', "compareAtAmountPerQuantity");
    StringBuilderUtil.appendPair(sb, '{', "amount", ',', "currencyCode");
    QueryTextUtil.appendSeparatedKey(sb, '}', ',', "totalAmount", '{');
    androidx.constraintlayout.core.state.p_2.a(sb, "amount", ',', "currencyCode", '}');
    // This call adds ",subtotalAmount{amount"; the next helper finishes that group before the
    // outer brace closes cost.
    StringBuilderUtil.appendPair(sb, ',', "subtotalAmount", '{', "amount");
    androidx.constraintlayout.core.state.k_2.a(sb, ',', "currencyCode", '}');
    builder.buffer.append('}');
    builder.startInlineFragment("CartLine");
    StringBuilder lineSb;
    // lineSb is the same buffer as builder.buffer, so the CartLine, discount, merchandise and
    // variant writers keep appending to one string.
    GraphStringUtils<GraphWriter.CartLineQuery> cartLine =
        new GraphWriter.CartLineQuery(lineSb = builder.buffer);
    CartQueryDefinitions discountDefinition = CartQueryDefinitions.DISCOUNT_ALLOCATIONS;
    cartLine.startField("discountAllocations");
    lineSb.append('{');
    discountDefinition.define(
        new GraphWriter.DiscountAllocationQuery(lineSb));
    lineSb.append('}');
    cartLine.startField("quantity");
    cartLine.startField("merchandise");
    lineSb.append('{');
    new GraphWriter.MerchandiseQuery(lineSb)
        .startInlineFragment(
            "ProductVariant");
    GraphStringUtils<GraphWriter.ProductVariantQuery> variant =
        new GraphWriter.ProductVariantQuery(lineSb);
    variant.startField("title");
    variant.startField("quantityAvailable");
    // These braces and the final one close the merchandise block and the selections opened since
    // the CartLine fragment; dropping any of them leaves the text unbalanced.
    lineSb.append('}').append('}');
    builder.buffer.append('}');
  }

  @Override
  public void onFlagChanged(boolean enabled) {
    // Only a true flag sets ignoreAppSwitchToLoggedOut; false leaves its current value unchanged.
    SdkSettings settings = SdkSettings.INSTANCE;
    if (enabled) {
      SdkSettings.ignoreAppSwitchToLoggedOut = true;
    }
  }
}
