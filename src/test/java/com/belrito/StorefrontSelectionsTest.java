/*
 * Sends storefront queries whose selection sets are written by ProductQueryBuilder, CodecSelector,
 * ListenerRegistry and CartFragmentWriter, and checks the shop's answers through the response
 * data's toString form. query wraps one root field, its raw argument text and a selection written
 * by a consumer into a single query. Checks then match either the whole string or distinctive
 * substrings of it. The customer and cart tests first get a token or a cart id through
 * StorefrontCustomerTest.send.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrito.base.model.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

import app.bootstrap.CartFragmentWriter;
import app.bootstrap.ListenerRegistry;
import app.media.CodecSelector;
import app.media.ProductQueryBuilder;
import graph.GraphWriter;
import graphutil.ResponseNode;
import io.realm.Realm;
import storefront.StorefrontSchema;

/** The selections the library-piece classes write, answered by the shop. */
@RunWith(RobolectricTestRunner.class)
public class StorefrontSelectionsTest {
    /**
     * Builds field(args){selection}. args is inserted as is, so string values must carry their own
     * escaped quotes, as in handle:"linen-shirt".
     */
    private static String query(String field, String args, Consumer<StringBuilder> selection) throws Exception {
        return StorefrontCustomerTest.send(StorefrontSchema.query(List.of(), (GraphWriter.QueryRootDefinition) root -> {
            root.field(field);
            root.buffer.append('(').append(args).append("){");
            selection.accept(root.buffer);
            root.buffer.append('}');
        })).data.toString();
    }

    @Test
    public void productScreensGetPricesMediaAndVariants() throws Exception {
        String p = query("product", "handle:\"linen-shirt\"", sb -> ProductQueryBuilder.INSTANCE.defineProduct(new GraphWriter.ProductQuery(sb)));
        // Substring checks cover one price range, one video medium and one variant, without fixing
        // the order of the rest of the answer.
        assertTrue(p.contains("maxVariantPrice=MoneyV2{currencyCode=TRY, amount=52.9}"));
        assertTrue(p.contains("Video{mediaContentType=VIDEO, previewImage=Image{url=https://cdn.belrito.test/linen-white.png}, sources=[VideoSource{url=https://cdn.belrito.test/linen.mp4"));
        assertTrue(p.contains("title=M / Blue, availableForSale=true, quantityAvailable=7, price=MoneyV2{amount=52.9"));
    }

    @Test
    public void collectionNodeAndShortProduct() throws Exception {
        // These are whole-string comparisons, so they also prove the node and short-product
        // selections ask for no fields beyond those listed.
        assertEquals("QueryRoot{node=Collection{id=gid://shopify/Collection/201, title=Summer, image=Image{url=https://cdn.belrito.test/summer.png, id=gid://shopify/CollectionImage/2011}}}",
                query("node", "id:\"gid://shopify/Collection/201\"", sb -> CodecSelector.DEFAULT.defineNode(new GraphWriter.NodeQuery(sb))));
        assertEquals("QueryRoot{product=Product{id=gid://shopify/Product/101, title=Linen Shirt, vendor=Belrito}}",
                query("product", "handle:\"linen-shirt\"", sb -> ListenerRegistry.FIRST.describeFields(new GraphWriter.ProductQuery(sb))));
    }

    @Test
    public void signedInCustomerProfileAndDefaultAddress() throws Exception {
        // A customer holding a fresh access token is saved in Realm first. The
        // CartFragmentWriter.FIRST query that follows is given no token of its own.
        Customer customer = new Customer();
        customer.accessToken = StorefrontCustomerTest.token();
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(customer));
        assertEquals("QueryRoot{customer=Customer{firstName=Ayse, lastName=Demir, email=ayse@example.com, id=gid://shopify/Customer/301, phone=+905551112233}}",
                StorefrontCustomerTest.send(StorefrontSchema.query(List.of(), CartFragmentWriter.FIRST)).data.toString());
        assertTrue(query("customer", "customerAccessToken:\"" + customer.accessToken + "\"", sb -> CodecSelector.DEFAULT.defineCustomer(new GraphWriter.CustomerQuery(sb)))
                .contains("defaultAddress=MailingAddress{formattedArea=Istanbul, Istanbul, Turkey, company=, address1=Moda Cd. 12, countryCodeV2=TR"));
    }

    @Test
    public void cartLineCostsAndStock() throws Exception {
        // Creates a cart holding 2 of variant 1001 and reads back only its id, which the next
        // query uses to select the cart's lines.
        ResponseNode made = (ResponseNode) StorefrontCustomerTest.send(StorefrontSchema.mutation(List.of(), new GraphWriter.MutationCallback() {
            @Override
            public void define(GraphWriter.GraphQLWriter root) {
                root.field("cartCreate");
                root.buffer.append("(input:{lines:[{merchandiseId:\"gid://shopify/ProductVariant/1001\",quantity:2}]}){cart{id}}");
            }
        })).data.getField("cartCreate");
        String line = query("cart", "id:\"" + ((ResponseNode) made.get("cart")).get("id") + "\"", sb -> {
            sb.append("lines(first:5){edges{node{");
            CartFragmentWriter.FIRST.writeCartLineFragment(new GraphWriter.BaseCartLineQuery(sb));
            sb.append("}}}");
        });
        // amountPerQuantity 49.9 times quantity 2 gives totalAmount 99.8. The compare-at amount is
        // 59.9 per unit, and quantityAvailable 4 is the merchandise's stock.
        assertTrue(line.contains("quantityAvailable=4}, quantity=2, cost=CartLineCost{amountPerQuantity=MoneyV2{currencyCode=TRY, amount=49.9}, "
                + "compareAtAmountPerQuantity=MoneyV2{amount=59.9, currencyCode=TRY}, totalAmount=MoneyV2{amount=99.8"));
    }
}
