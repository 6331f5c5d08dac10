/*
 * Scores MediaCodecInfo entries by decoder name so that a comparator can order codecs. It also
 * acts as a factory or writer for several separate interfaces: it builds PlaybackSettings from a
 * Bundle, writes customer and collection-node query text into the builder's StringBuilder, and
 * wraps a CipherKey in a KeyPrimitive. The methods share no state, and each one works only on its
 * argument.
 */
package app.media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import java.security.GeneralSecurityException;

import cipherkeys.CipherKey;

import common.DeviceInfo;

import cryptokeys.CryptoKey;

import graph.GraphWriter;

import graphbase.GraphStringUtils;

import primitives.KeyPrimitive;

import settings.PlaybackSettings;

public final class CodecSelector
        implements MediaCodecUtil.f_2, Bundleable.Creator, PrimitiveConstructor.PrimitiveConstructionFunction, GraphWriter.NodeQueryDefinition, GraphWriter.CustomerQueryDefinition {

    public static final CodecSelector DEFAULT = new CodecSelector(0);

    public static final CodecSelector SECONDARY = new CodecSelector(2);

    public static final CodecSelector TERTIARY = new CodecSelector(3);

    public final int priority;


    public CodecSelector(int priority) {
        this.priority = priority;
    }

    @Override
    public int d(Object obj) {
        MediaCodecInfo codec = (MediaCodecInfo) obj;
        String name = codec.name;
        // Names starting with either prefix score 1 and sort ahead of all other codecs under a
        // descending comparator.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        } else {
            // The -1 applies only when both conditions hold. For example,
            // "OMX.MTK.AUDIO.DECODER.RAW" scores -1 when sdkInt is 25 and so sorts last, but it
            // scores 0 when sdkInt is 26, like any other name.
            return DeviceInfo.sdkInt < 26
                    && name.equals("OMX.MTK.AUDIO.DECODER.RAW")
                    ? -1 : 0;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The bundle passes through a PlaybackSettings.Builder, which PlaybackSettings then reads.
        return new PlaybackSettings(new PlaybackSettings.Builder(bundle));
    }

    @Override
    public void defineCustomer(GraphWriter.CustomerQuery builder) {
        builder.field("id");
        builder.field("defaultAddress");
        // This opening brace starts the defaultAddress selection, so every address field below
        // nests under defaultAddress until the closing brace.
        builder.text.append('{');
        GraphWriter.AddressQuery gidWriter = new GraphWriter.AddressQuery(builder.text);
        gidWriter.field("formattedArea");
        gidWriter.field("company");
        gidWriter.field("address1");
        gidWriter.field("countryCodeV2");
        gidWriter.field("address2");
        gidWriter.field("city");
        gidWriter.field("province");
        gidWriter.field("country");
        gidWriter.field("firstName");
        gidWriter.field("lastName");
        gidWriter.field("name");
        gidWriter.field("phone");
        gidWriter.field("zip");
        builder.text.append('}');
    }

    @Override
    public void defineNode(GraphWriter.NodeQuery builder) {
        builder.inlineFragment("Collection");
        GraphStringUtils<GraphWriter.CollectionQuery> defaultAddressWriter;
        StringBuilder sb = builder.text;
        defaultAddressWriter = new GraphWriter.CollectionQuery(sb);
        defaultAddressWriter.field("title");
        defaultAddressWriter.field("image");
        // This brace opens the image selection, so url and id belong to the image and not to the
        // collection.
        sb.append('{');
        GraphWriter.ImageQuery gidWriter = new GraphWriter.ImageQuery(sb);
        gidWriter.url();
        gidWriter.field("id");
        sb.append('}');
        builder.text.append('}');
    }

    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        // The cast means that any CryptoKey that is not a CipherKey throws ClassCastException
        // instead of producing a primitive.
        return new KeyPrimitive((CipherKey) key);
    }

}
