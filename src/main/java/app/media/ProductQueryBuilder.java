/*
 * Scores MediaCodecInfo entries by decoder name and writes the text of a product query selection.
 * defineProduct appends straight to builder.text, and also to local aliases of that same
 * StringBuilder, so the order of appends is the order of the output. Nested selections come from
 * GraphWriter query wrappers, from MediaFields and VariantFields, and from metafield identifiers
 * that CommonFunctions supplies. The class has no fields, so its three constants behave the same.
 */
package app.media;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.belrito.BelritoApplication;
import com.belrito.base.util.CommonFunctions;

import graph.GraphWriter;

import graphbase.GraphStringUtils;

import java.util.HashSet;
import java.util.List;

import productmedia.MediaFields;

import productvariants.VariantFields;

public final class ProductQueryBuilder
        implements MediaCodecUtil.f_2, com.google.crypto.tink.internal.n_2.a_2, GraphWriter.FragmentDefinition, GraphWriter.ProductQueryDefinition {

    public static final ProductQueryBuilder INSTANCE = new ProductQueryBuilder();

    public static final ProductQueryBuilder INSTANCE_B = new ProductQueryBuilder();

    public static final ProductQueryBuilder INSTANCE_C = new ProductQueryBuilder();

    @Override
    public int d(Object obj) {
        MediaCodecInfo codec = (MediaCodecInfo) obj;
        String name = codec.name;
        // Only the "OMX.google" prefix scores 1. Unlike CodecSelector, a "c2.android" name scores
        // 0 here, and no name scores -1.
        return name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void defineProduct(GraphWriter.ProductQuery builder) {
        StringBuilder sb;
        builder.field("priceRange");
        // The raw appends that follow produce "minVariantPrice{currencyCode,amount}" inside this
        // brace, and the closing brace ends the priceRange selection.
        builder.text.append('{');
        sb = builder.text;
        sb.append("minVariantPrice");
        sb.append('{');
        sb.append("currencyCode").append(',');
        sb.append("amount").append('}');
        builder.text.append('}');
        builder.field("compareAtPriceRange");
        builder.text.append('{');
        sb = builder.text;
        sb.append("minVariantPrice");
        sb.append('{');
        sb.append("currencyCode").append(',');
        sb.append("amount").append('}');
        builder.text.append('}');
        builder.field("descriptionHtml");
        builder.field("title");
        builder.field("handle");
        builder.field("onlineStoreUrl");
        builder.field("availableForSale");
        builder.field("tags");
        // The metafield identifiers are written as an argument list. With two identifiers the
        // output is "(identifiers:[a,b])", and with an empty list it is "(identifiers:[])".
        List<GraphWriter.IdentifierInput> metafieldPairs = CommonFunctions.getMetafieldIdentifiers();
        builder.field("metafields");
        builder.text.append("(identifiers:");
        builder.text.append('[');
        // The delimiter starts empty and turns into a comma after the first item, so the list has
        // no leading or trailing comma.
        String delim = "";
        for (GraphWriter.IdentifierInput metafieldPair : metafieldPairs) {
            builder.text.append(delim);
            metafieldPair.appendTo(builder.text);
            delim = ",";
        }
        builder.text.append(']');
        builder.text.append(')');
        builder.text.append('{');
        GraphStringUtils<GraphWriter.MetafieldQuery> endCursorWriter;
        StringBuilder sb2 = builder.text;
        endCursorWriter = new GraphWriter.MetafieldQuery(sb2);
        endCursorWriter.field("namespace");
        endCursorWriter.field("key");
        endCursorWriter.field("value");
        endCursorWriter.field("type");
        endCursorWriter.field("description");
        builder.text.append('}');
        builder.field("collections");
        StringBuilder sb4;
        StringBuilder sb5 = builder.text;
        // The set records argument names so that a name written twice throws. With first = 250,
        // the value 250 is appended and noArguments becomes false, so the closing parenthesis
        // below ends the argument list.
        HashSet<String> set = new HashSet<>();
        boolean noArguments;
        Integer first = 250;
        if (first != null) {
            if (!set.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.k_2.a(sb5, '(', "first", ':');
            builder.text.append(first);
            noArguments = false;
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            sb5.append(')');
        }
        // This brace opens the collections selection: edges{node{title}} and then three closing
        // braces.
        builder.text.append('{');
        sb = builder.text;
        sb.append("edges");
        sb.append('{');
        sb.append("node");
        sb.append('{');
        GraphWriter.CollectionQuery collectionWriter = new GraphWriter.CollectionQuery(sb);
        collectionWriter.field("title");
        sb.append('}');
        sb.append('}');
        builder.text.append('}');
        builder.field("options");
        new HashSet<>();
        builder.text.append('{');
        GraphStringUtils<GraphWriter.ProductOptionQuery> startCursorWriter;
        StringBuilder sb6 = builder.text;
        startCursorWriter = new GraphWriter.ProductOptionQuery(sb6);
        startCursorWriter.field("name");
        startCursorWriter.field("values");
        builder.text.append('}');
        builder.field("productType");
        builder.field("vendor");
        builder.field("description");
        new HashSet<>();
        // This price selection asks for both minVariantPrice and maxVariantPrice. The comma
        // appended before maxVariantPrice separates the two sub-selections.
        builder.field("compareAtPriceRange");
        builder.text.append('{');
        sb4 = builder.text;
        sb4.append("minVariantPrice");
        sb4.append('{');
        sb4.append("amount").append(',');
        sb4.append("currencyCode").append('}');
        sb4.append(',').append("maxVariantPrice");
        sb4.append('{');
        sb4.append("amount").append(',');
        sb4.append("currencyCode").append('}');
        builder.text.append('}');
        builder.field("priceRange");
        builder.text.append('{');
        sb4 = builder.text;
        sb4.append("minVariantPrice");
        sb4.append('{');
        sb4.append("amount").append(',');
        sb4.append("currencyCode").append('}');
        sb4.append(',').append("maxVariantPrice");
        sb4.append('{');
        // In this maxVariantPrice, currencyCode comes before amount, while the minVariantPrice
        // above writes amount first.
        sb4.append("currencyCode").append(',');
        sb4.append("amount").append('}');
        builder.text.append('}');
        builder.field("media");
        HashSet<String> mediaTypeWriter;
        StringBuilder sb7 = builder.text;
        mediaTypeWriter = new HashSet<>();
        // first is set to 250 again, and the same argument steps as for collections produce the
        // media argument list.
        first = 250;
        if (first != null) {
            if (!mediaTypeWriter.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.k_2.a(sb7, '(', "first", ':');
            builder.text.append(first);
            noArguments = false;
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            sb7.append(')');
        }
        builder.text.append('{');
        sb = builder.text;
        sb.append("edges");
        sb.append('{');
        // MediaFields.DEFAULT writes the media node's fields through a MediaQuery that wraps the
        // same sb, so its output lands inside the node braces.
        MediaFields mediaDirectiveWriter = MediaFields.DEFAULT;
        sb.append("node");
        sb.append('{');
        mediaDirectiveWriter.writeMedia(new GraphWriter.MediaQuery(sb));
        sb.append('}');
        sb.append('}');
        builder.text.append('}');
        builder.field("featuredImage");
        builder.text.append('{');
        GraphWriter.ImageQuery featuredImageWriter = new GraphWriter.ImageQuery(builder.text);
        featuredImageWriter.field("id");
        featuredImageWriter.field("url");
        // The URL arguments belong to featuredImageWriter and are written right after its url
        // field. Both the maximum width and the maximum height take the screen width, so a
        // 1080-pixel-wide screen gives maxWidth=1080 and maxHeight=1080.
        GraphWriter.ImageQuery.UrlArguments outerWriter =
                featuredImageWriter.new UrlArguments(builder.text);
        GraphWriter.ImageTransformInput specsWriter = new GraphWriter.ImageTransformInput();
        specsWriter.maxWidth = android.support.v4.media.ProductViewHelpers.screenWidth(BelritoApplication.instance);
        specsWriter.maxHeight = android.support.v4.media.ProductViewHelpers.screenWidth(BelritoApplication.instance);
        outerWriter.transform(specsWriter);
        // The closing parenthesis is appended only when outerWriter reports that it is not empty,
        // which keeps it paired with an opening parenthesis.
        if (!outerWriter.empty) {
            outerWriter.argumentText.append(')');
        }
        builder.text.append('}');
        builder.field("images");
        StringBuilder sb8 = builder.text;
        HashSet<String> set3 = new HashSet<>();
        first = 250;
        if (first != null) {
            if (!set3.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.k_2.a(sb8, '(', "first", ':');
            builder.text.append(first);
            noArguments = false;
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            sb8.append(')');
        }
        builder.text.append('{');
        sb = builder.text;
        sb.append("edges");
        sb.append('{');
        sb.append("node");
        sb.append('{');
        // Image nodes here use url() with no transform arguments, unlike the featuredImage above.
        GraphWriter.ImageQuery idWriter = new GraphWriter.ImageQuery(sb);
        idWriter.field("id");
        idWriter.url();
        sb.append('}');
        sb.append('}');
        builder.text.append('}');
        // The variants selection repeats the (first:250) edges{node{...}} pattern used for media
        // and images.
        builder.field("variants");
        StringBuilder sb9 = builder.text;
        HashSet<String> set4 = new HashSet<>();
        first = 250;
        if (first != null) {
            if (!set4.add("first")) {
                throw new RuntimeException("Already specified argument first");
            }
            androidx.constraintlayout.core.state.k_2.a(sb9, '(', "first", ':');
            builder.text.append(first);
            noArguments = false;
        } else {
            noArguments = true;
        }
        if (!noArguments) {
            sb9.append(')');
        }
        builder.text.append('{');
        sb = builder.text;
        sb.append("edges");
        sb.append('{');
        // VariantFields.ALL writes the variant node's fields through a ProductVariantQuery on the
        // same sb.
        VariantFields productVariantWriter = VariantFields.ALL;
        sb.append("node");
        sb.append('{');
        productVariantWriter.writeVariant(new GraphWriter.ProductVariantQuery(sb));
        sb.append('}');
        sb.append('}');
        // This closes the variants selection and is the method's last append, so builder.text ends
        // right after the product fields.
        builder.text.append('}');
    }
}
