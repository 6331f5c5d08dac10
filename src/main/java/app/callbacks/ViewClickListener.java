/*
 * Routes clicks for five unrelated screens through one listener: the type code picks an action,
 * and instance is cast to the object that action needs, so a wrong pairing throws
 * ClassCastException on click. The actions open the product list, open the order note screen, open
 * product detail from the quick-add sheet, dismiss a helper's dialog, or toggle a product's
 * favourite state and report it to analytics services.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonOrderNoteActivity;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.fragment.CommonReviewFragment;
import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.TrackingEvent;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.ContentTypes;
import com.belrito.base.util.DialogHelper;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import facebook.FacebookEventLogger;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.realm.Realm;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import klaviyo.KlaviyoApi;
import klaviyo.ProductEventProperties;
import klaviyo.ProfileProperties;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick; every value other than 0 to 3 runs the favourite toggle.
     */
    public final int type;
    /**
     * The target object, whose required type depends on type.
     */
    public final Object instance;
    public ViewClickListener(Object obj, int type) {
        this.type = type;
        this.instance = obj;
    }

    private void type0(View view) {
        // Opens the list screen with mode TYPE1 and the product content kind, leaving the four
        // middle arguments null.
        CommonFunctions.openListScreen(((AllCollectionType2Fragment) this.instance).getAttachedActivity(), "TYPE1", null, null, null, null, ContentTypes.Kind.PRODUCT.toString());
    }

    private void type1(View view) {
        CommonReviewFragment commonReviewFragment = (CommonReviewFragment) this.instance;
        // Taps are ignored while the loading layout is visible. Otherwise the note screen starts
        // with request code 800, so its result returns to the fragment's onActivityResult under
        // that code.
        if (commonReviewFragment.loadingLayout.getVisibility() != View.VISIBLE) {
            commonReviewFragment.startActivityForResult(new Intent(commonReviewFragment.getContext(), CommonOrderNoteActivity.class), 800);
        }
    }

    /**
     * Dismisses the dialog held by the helper's owner.
     */
    private void type3(View view) {
        ((DialogHelper) this.instance).owner.dialog.dismiss();
    }

    private void type2(View view) {
        QuickAddToCartBottomSheetFragment quickAddToCartBottomSheetFragment = (QuickAddToCartBottomSheetFragment) this.instance;
        // This Realm instance serves only the lookup and is closed before any navigation.
        Realm realm = Realm.getDefaultInstance();
        boolean stored = RealmQueries.findProductById(realm, quickAddToCartBottomSheetFragment.product.getProductId()) != null;
        realm.close();
        // Product detail opens only for products already stored locally; otherwise the click does
        // nothing and the sheet stays open.
        if (stored) {
            quickAddToCartBottomSheetFragment.dismiss();
            quickAddToCartBottomSheetFragment.product.getProductId();
            Intent intent = new Intent(quickAddToCartBottomSheetFragment.getContext(), CommonFunctions.getActivityClass("productDetail", true));
            intent.putExtra("productId", quickAddToCartBottomSheetFragment.product.getProductId());
            // The id list and position are static fields of the sheet class, shared by every sheet
            // instance.
            intent.putExtra("productIdList", QuickAddToCartBottomSheetFragment.productIdList);
            intent.putExtra("position", QuickAddToCartBottomSheetFragment.position);
            quickAddToCartBottomSheetFragment.getContext().startActivity(intent);
        }
    }

    /**
     * Toggles the favourite state of the activity's product in preferences and Realm, reports the
     * change, then flips the favourite icon.
     */
    private void type4(View view) {
        Theme3ProductDetailActivity theme3ProductDetailActivity = (Theme3ProductDetailActivity) this.instance;

        Realm realm = Realm.getDefaultInstance();
        Product product = theme3ProductDetailActivity.product;
        // z is the new favourite state, the opposite of the current one.
        boolean z = !product.isFavorite();
        // Any exception in the preference or Realm steps is swallowed, and the analytics and icon
        // update below still run.
        try {
            // Favourite ids persist in preferences under the key favoriteteList as well as in
            // Realm.
            Set<String> stringSet = BelritoApplication.instance.preferences.getStringSet("favoriteteList", null);
            if (stringSet == null) {
                stringSet = new HashSet<>();
            }
            // The stored set must not be changed in place, or the write sees no change.
            stringSet = new HashSet<>(stringSet);
            // Adds the id only when favouriting and it is missing; unfavouriting removes it, which
            // does nothing if it is absent.
            if (z && !stringSet.contains(product.getProductId())) {
                stringSet.add(product.getProductId());
            } else if (!z) {
                stringSet.remove(product.getProductId());
            }
            // commit writes synchronously, before the Realm update starts.
            BelritoApplication.instance.preferences.edit().putStringSet("favoriteteList", stringSet).commit();
            // Realm will not begin a transaction while one is open, so any pending transaction on
            // this instance is committed first.
            if (realm.isInTransaction()) {
                realm.commitTransaction();
            }
            realm.beginTransaction();
            product.setFavorite(z);
            // copyToRealmOrUpdate stores the changed product, inserting it if no row with its
            // primary key exists.
            realm.copyToRealmOrUpdate(product);
            realm.commitTransaction();
        } catch (Exception unused) {
        }
        // The Realm is closed on both the normal and the exception path.
        realm.close();
        AppConfig.getInstance();
        // The checks below read isFavorite again, which now holds the new state if setFavorite
        // ran.
        Product product2 = theme3ProductDetailActivity.product;
        /*This is for analytics*/
        if (product2 != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            boolean favorite = product2.isFavorite();
            String title = product2.getTitle();
            // The shared trackingEvent object is overwritten field by field and then sent; extra
            // is cleared so nothing from an earlier event carries over.
            if (favorite) {
                TrackingEvent trackingEvent1 = analyticsManager.trackingEvent;
                trackingEvent1.action = TrackingEvent.Action.FAVOURITE.toString();
                trackingEvent1.type = TrackingEvent.Type.PRODUCT.toString();
                trackingEvent1.value = title;
                trackingEvent1.extra = null;
                analyticsManager.sendEvent(trackingEvent1);
            } else {
                TrackingEvent trackingEvent1 = analyticsManager.trackingEvent;
                trackingEvent1.action = TrackingEvent.Action.UNFAVOURITE.toString();
                trackingEvent1.type = TrackingEvent.Type.PRODUCT.toString();
                trackingEvent1.value = title;
                trackingEvent1.extra = null;
                analyticsManager.sendEvent(trackingEvent1);
            }
            // Favouriting sends add-to-wishlist events to each enabled service; unfavouriting only
            // logs remove_from_wishlist in this branch.
            if (product2.isFavorite()) {
                AnalyticsManager.getInstance().logWishlistEvent(product2.getProductId(), "add_to_wishlist");
                AnalyticsManager.getInstance().trackProductInteraction(product2.getProductId());
                AnalyticsManager.getInstance();
                String addedId = product2.getProductId();
                // The Branch event carries the product as one public content item, with the id
                // both in metadata and as a custom property.
                if (Integration.isBranchEnabled()) {
                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                    branchUniversalObject.canonicalIdentifier = addedId;
                    branchUniversalObject.localIndexMode = branchUniversalObject.indexMode = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
                    ContentMetadata contentMetadata = new ContentMetadata();
                    contentMetadata.customMetadata.put("productId", addedId);
                    branchUniversalObject.metadata = contentMetadata;
                    BranchEvent addEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST);
                    BranchUniversalObject[] contentItems = {branchUniversalObject};
                    Collections.addAll(addEvent.contentItems, contentItems);
                    addEvent.addCustomDataProperty("entity", "product");
                    addEvent.addCustomDataProperty("id", addedId);
                    // The event is logged with the application context, not the activity.
                    addEvent.logEvent(BelritoApplication.instance.getApplicationContext());
                }
                AnalyticsManager analyticsManager4 = AnalyticsManager.getInstance();
                product2.getTitle();
                String contentId = product2.getProductId();
                String currency = product2.getCurrency();
                Double price = product2.getPrice();
                // Facebook logging needs the integration on, a non-empty app id, and a non-null id
                // and currency; a missing price is sent as 0.0.
                if (Integration.isFacebookEnabled() && !TextUtils.isEmpty(Integration.getFacebookAppId()) && contentId != null && currency != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb_content_id", contentId);
                    bundle.putString("fb_currency", currency);
                    Double amount = price == null ? Double.valueOf(0.0) : price;
                    FacebookEventLogger facebookLogger = analyticsManager4.getFacebookLogger();
                    facebookLogger.logger.logEvent("fb_mobile_add_to_wishlist", amount.doubleValue(), bundle);
                }
                AnalyticsManager.getInstance();
                if (Integration.isAppsFlyerEnabled()) {
                    // Each AppsFlyer field is added only when present, so a product without a type
                    // sends no af_content_type.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    if (!TextUtils.isEmpty(product2.getProductId())) {
                        hashMap.put("af_content_id", product2.getProductId());
                    }
                    if (product2.getPrice() != null) {
                        hashMap.put("af_price", product2.getPrice());
                    }
                    if (!TextUtils.isEmpty(product2.getCurrency())) {
                        hashMap.put("af_currency", product2.getCurrency());
                    }
                    if (!TextUtils.isEmpty(product2.getProductType())) {
                        hashMap.put("af_content_type", product2.getProductType());
                    }
                    AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_add_to_wishlist", hashMap);
                }
                AnalyticsManager firebaseManager = AnalyticsManager.getInstance();
                if (Integration.isFirebaseEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currency", product2.getCurrency());
                    bundle.putDouble("value", product2.getPrice());
                    // The items array holds exactly one bundle, built from the product's id, title
                    // and price.
                    bundle.putParcelableArray("items", new Parcelable[]{firebaseManager.buildItemBundle(product2.getProductId(), product2.getTitle(), 1, product2.getPrice())});
                    firebaseManager.firebaseAnalytics.logEvent("add_to_wishlist", bundle);
                }
            } else {
                AnalyticsManager.getInstance().logWishlistEvent(product2.getProductId(), "remove_from_wishlist");
            }
            AnalyticsManager.getInstance().trackProductInteraction(product2.getProductId());
            AnalyticsManager.getInstance();
            String removedId = product2.getProductId();
            if (Integration.isBranchEnabled()) {
                BranchUniversalObject branchUniversalObject2 = new BranchUniversalObject();
                branchUniversalObject2.canonicalIdentifier = removedId;
                branchUniversalObject2.localIndexMode = branchUniversalObject2.indexMode = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
                ContentMetadata contentMetadata2 = new ContentMetadata();
                contentMetadata2.customMetadata.put("productId", removedId);
                branchUniversalObject2.metadata = contentMetadata2;
                BranchEvent removeEvent = new BranchEvent("remove_from_wishlist");
                BranchUniversalObject[] contentItems = {branchUniversalObject2};
                Collections.addAll(removeEvent.contentItems, contentItems);
                removeEvent.addCustomDataProperty("id", removedId);
                removeEvent.logEvent(BelritoApplication.instance.getApplicationContext());
            }
            // The Klaviyo event name follows the new state, and each event carries the product's
            // properties and a profile built from ProfileProperties.
            if (Integration.isKlaviyoEnabled()) {
                if (product2.isFavorite()) {
                    if (Integration.isKlaviyoEnabled()) {
                        KlaviyoApi.postEvent("https://a.klaviyo.com/client/events/?company_id=",
                                KlaviyoApi.buildEvent("Added To Wishlist", KlaviyoApi.toJson(new ProductEventProperties(product2)),
                                        KlaviyoApi.buildProfile(KlaviyoApi.toJson(new ProfileProperties()))));
                    }
                } else if (Integration.isKlaviyoEnabled()) {
                    KlaviyoApi.postEvent("https://a.klaviyo.com/client/events/?company_id=",
                            KlaviyoApi.buildEvent("Removed From Wishlist", KlaviyoApi.toJson(new ProductEventProperties(product2)),
                                    KlaviyoApi.buildProfile(KlaviyoApi.toJson(new ProfileProperties()))));
                }
            }
        }
        // The icon flips its own activated state rather than reading the product, so it matches
        // the product only if both agreed before the click.
        theme3ProductDetailActivity.favoriteView.setActivated(!theme3ProductDetailActivity.favoriteView.isActivated());
        theme3ProductDetailActivity.favoriteView.refreshIcon();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // For example, type 2 opens product detail from the quick-add sheet, while type 5 or -1
        // falls to the default and toggles the favourite on a Theme3ProductDetailActivity.
        switch (type) {
            case 0:
                type0(view);
                return;
            case 1:
                type1(view);
                return;
            case 2:
                type2(view);
                return;
            case 3:
                type3(view);
                return;
            default:
                type4(view);
                return;
        }
    }
}
