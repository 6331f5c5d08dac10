/*
 * On the share path, records a share in several analytics channels and then hands the product to
 * one of three sharing routes. When AppsFlyer is enabled, it builds an invite link and leaves the
 * rest to ShareLinkCallback. Otherwise, with an image URL it loads the image as a bitmap for
 * ShareImageCallback, and without one it opens a plain-text chooser directly. In the last two
 * routes the shared link is the web URL or the deep link, chosen by the app settings in the
 * default Realm.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.ShareInviteHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.TrackingEvent;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.RealmQueries;
import com.belrito.base.util.ShareImageCallback;
import com.belrito.base.util.ShareLinkCallback;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import java.util.Objects;

import bitmapcache.BitmapCache;
import bitmapdecode.CombinedDecoder;
import bitmapdecode.FileDescriptorDecoder;
import bitmapdecode.FileDescriptorSource;
import bitmapdecode.StreamDecoder;
import diskcache.CacheStrategy;
import filedecode.FileDecoder;
import imageformat.BitmapFormat;
import imageload.BitmapRequest;
import imageload.ImageLoader;
import imageload.ModelRequest;
import loadprovider.LoadProvider;
import resources.StringRes;

/**
 * Kind 0 goes back from CommonReviewListActivity; any other kind shares the product shown in
 * Theme3ProductDetailActivity. The constructor takes any BelritoBaseActivity, so the cast happens
 * on click.
 */
public final class ProductShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ProductShareClickListener(BelritoBaseActivity belritoBaseActivity, int kind) {
        this.kind = kind;
        this.target = belritoBaseActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((CommonReviewListActivity) this.target).onBackPressed();
                return;
            default:
                Theme3ProductDetailActivity theme3ProductDetailActivity = (Theme3ProductDetailActivity) this.target;
                // The activity's product must be set before a click; its image URL is read now to
                // choose the route below.
                Product product = theme3ProductDetailActivity.product;
                String imageUrl = product.getImageUrl();
                Objects.requireNonNull(AppConfig.getInstance());
                AnalyticsManager trackingEvent = AnalyticsManager.getInstance();
                TrackingEvent event = trackingEvent.event;
                String title = product.getTitle();
                Objects.requireNonNull(event);
                // The shared event is filled with the SHARE action, the PRODUCT category and the
                // product title as label before it is tracked.
                event.action = TrackingEvent.Action.SHARE.toString();
                event.category = TrackingEvent.Category.PRODUCT.toString();
                event.label = title;
                event.value = null;
                trackingEvent.track(event);
                // Two more product-level records follow, one as a generic action and one as a
                // share, both keyed by the product id.
                AnalyticsManager.getInstance().trackProductAction(product.getId(), TrackingEvent.Action.SHARE.toString());
                AnalyticsManager.getInstance().trackProductShare(product.getId());
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                Objects.requireNonNull(analyticsManager);
                // The share event, with item_id and, when non-empty, content_type, is logged only
                // when analytics is enabled.
                if (Integration.isAnalyticsEnabled()) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(product.getProductType())) {
                        bundle.putString("content_type", product.getProductType());
                    }
                    bundle.putString("item_id", product.getId());
                    analyticsManager.eventLogger.logEvent("share", bundle);
                }
                if (Integration.isAppsFlyerEnabled()) {
                    // The invite link template comes from the appsflyer integration's templateId.
                    // The link carries the product deep link as deep_link_value on the
                    // mobile_share channel.
                    AppsFlyerLib.getInstance().setAppInviteOneLink(Integration.getIntegrationValue("appsflyer", "templateId"));
                    ShareInviteHelper.generateInviteUrl(BelritoApplication.instance.getApplicationContext()).addParameter("deep_link_value", product.getDeepLink()).setChannel("mobile_share").generateLink(BelritoApplication.instance.getApplicationContext(), new ShareLinkCallback(product, theme3ProductDetailActivity));
                    // This route returns at once, so the image load and the text chooser below
                    // never run when AppsFlyer is enabled.
                    return;
                }
                // The link stays an empty string when the chosen URL is null.
                String str = "";
                if (imageUrl != null) {
                    // When isWebUrlShareEnabled is true the web URL is shared; otherwise the deep
                    // link is.
                    String link = RealmQueries.getAppSettings(io.realm.Realm.getDefaultInstance()).isWebUrlShareEnabled() ? product.getWebUrl() : product.getDeepLink();
                    if (link != null) {
                        str = link;
                    }
                    // Load the product image as an ARGB_8888 bitmap and share it together with the link
                    ModelRequest request = ImageLoader.with(theme3ProductDetailActivity).from(String.class);
                    // Both the model and its set flag are written, so the request loads this URL.
                    request.model = imageUrl;
                    request.isModelSet = true;
                    BitmapRequest bitmapRequest = request.asBitmap();
                    BitmapFormat format = BitmapFormat.PREFER_ARGB_8888;
                    com.bumptech.glide.load.resource.bitmap.a_2 sampler = bitmapRequest.sampler;
                    BitmapCache bitmapCache = bitmapRequest.bitmapCache;
                    // Each decoder gets the request's sampler and bitmap cache and the ARGB_8888
                    // preference.
                    StreamDecoder streamDecoder = new StreamDecoder(sampler, bitmapCache, format);
                    FileDescriptorDecoder fileDescriptorDecoder = new FileDescriptorDecoder(new FileDescriptorSource(), bitmapCache, format);
                    // The cache decoder wraps its own StreamDecoder, separate from the one used
                    // for source data.
                    FileDecoder cacheDecoder = new FileDecoder(new StreamDecoder(sampler, bitmapCache, format));
                    LoadProvider loadProvider = bitmapRequest.loadProvider;
                    // The decoders are installed only when the request has a load provider;
                    // without one, neither is set.
                    if (loadProvider != null) {
                        loadProvider.cacheDecoder = cacheDecoder;
                    }
                    // The source decoder combines stream decoding with file descriptor decoding.
                    CombinedDecoder combinedDecoder = new CombinedDecoder(streamDecoder, fileDescriptorDecoder);
                    if (loadProvider != null) {
                        loadProvider.sourceDecoder = combinedDecoder;
                    }
                    // Disk caching is set to ALL before into starts the load.
                    bitmapRequest.diskCacheStrategy = CacheStrategy.ALL;
                    // ShareImageCallback receives the product, the chosen link and the activity
                    // and takes over from here; this method returns without sharing anything
                    // itself.
                    bitmapRequest.into(new ShareImageCallback(product, str, theme3ProductDetailActivity));
                    return;
                }
                // Without an image URL, the same link choice is made and shared as text straight
                // away.
                String link_2 = RealmQueries.getAppSettings(io.realm.Realm.getDefaultInstance()).isWebUrlShareEnabled() ? product.getWebUrl() : product.getDeepLink();
                if (link_2 != null) {
                    str = link_2;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The text is the title, a newline and the link; for example, the title Shirt with
                // an empty link gives Shirt followed by a newline. With a null title no text extra
                // is added, yet the chooser still opens.
                if (product.getTitle() != null) {
                    intent.putExtra("android.intent.extra.TEXT", product.getTitle() + "\n" + str);
                }
                intent.setType("text/plain");
                // The chooser title is read from the application's resources.
                theme3ProductDetailActivity.startActivity(Intent.createChooser(intent, BelritoApplication.instance.getResources().getString(StringRes.preview_button_title_tap_to_share)));
        }
    }
}
