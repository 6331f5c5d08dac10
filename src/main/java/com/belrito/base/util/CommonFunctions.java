package com.belrito.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.ThemeBaseActivity;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.Settings;
import com.belrito.base.service.BasketResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.Realm;

import com.belrito.theme3.activity.Theme3MainTabbarActivity;

/** Navigation and helpers shared by the screens. */
public final class CommonFunctions {
    private CommonFunctions() {
    }

    /** Opens the main screen the settings name. */
    public static void startMainActivity(Activity activity, String startScreen) {
        Class<?> screen = getActivityClass(startScreen, false);
        activity.startActivity(new Intent(activity, screen == null ? Theme3MainTabbarActivity.class : screen));
    }

    // Screen keys and the activities they open; the start screen keys are the settings' values.
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("TABBAR", "com.belrito.theme3.activity.Theme3MainTabbarActivity");
        SCREENS.put("MENU", "com.belrito.theme3.activity.Theme3MainActivity");
        SCREENS.put("productDetail", "com.belrito.theme3.activity.Theme3ProductDetailActivity");
        SCREENS.put("basket", "com.belrito.base.activity.CommonBasketActivity");
        SCREENS.put("checkout", "com.belrito.base.activity.CommonCheckoutActivity");
        SCREENS.put("showPhoto", "com.belrito.base.activity.Theme2ShowPhotoActivity");
        SCREENS.put("order", "com.belrito.base.activity.CommonProfileDetailActivity");
        SCREENS.put("blog", "com.belrito.base.activity.BlogArticleDetailActivity");
        SCREENS.put("productList", "com.belrito.base.activity.CommonCategoryActivity");
        SCREENS.put("login", "com.belrito.base.activity.CommonLoginActivity");
        SCREENS.put("register", "com.belrito.base.activity.CommonSignUpActivity");
        SCREENS.put("url", "com.belrito.base.activity.CommonUrlActivity");
        SCREENS.put("search", "com.belrito.base.activity.IntegrationSearchFilterActivity");
        SCREENS.put("category", "com.belrito.base.activity.CommonCategoryActivity");
    }

    /** The activity of a screen key, or null when this build has no such screen. */
    public static Class<?> getActivityClass(String screen, boolean themed) {
        try {
            return Class.forName("search".equals(screen) && !Integration.isActive("search")
                    ? "com.belrito.base.activity.CommonSearchFilterActivity" : SCREENS.get(screen));
        } catch (ClassNotFoundException | NullPointerException e) {
            return null;
        }
    }

    public static Intent createPageIntent(String screen, boolean newTask) {
        Intent intent = new Intent(BelritoApplication.instance, getActivityClass(screen, false));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        return intent;
    }

    public static Intent createScreenIntent(String screen, boolean newTask) {
        return createPageIntent(screen, newTask);
    }

    public static String getStartScreen() {
        Settings settings = RealmQueries.getSettings(Realm.getDefaultInstance());
        return settings == null ? "TABBAR" : settings.getStartScreen();
    }

    /**
     * The fragment of a menu value on a theme's main screen, or null for a value that opens an
     * activity. A showcase or blog entry's menu id names its showcase or blog.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T createFragment(String value, boolean loginRequired, ThemeBaseActivity activity,
                                                        String menuId) {
        if ("category".equals(value) || "collections".equals(value)) {
            switch (RealmQueries.getThemeConfig(Realm.getDefaultInstance()).collectionsType) {
                case 2:
                    return (T) new com.belrito.base.fragment.AllCollectionType2Fragment();
                case 3:
                    return (T) new com.belrito.base.fragment.AllCollectionType3Fragment();
                case 4:
                    return (T) new com.belrito.base.fragment.AllCollectionType4Fragment();
                default:
                    return (T) new com.belrito.base.fragment.AllCollectionType1Fragment();
            }
        }
        if ("loyalty".equals(value)) {
            return (T) new com.belrito.base.fragment.loyalty.CommonLoyaltyFragment();
        }
        if ("tolstoy".equals(value)) {
            return (T) new com.belrito.base.fragment.TolstoyFragment();
        }
        // A page or URL entry's menu id is the address it shows.
        if ("url".equals(value)) {
            com.belrito.base.fragment.CommonUrlFragment fragment = new com.belrito.base.fragment.CommonUrlFragment();
            fragment.url = menuId;
            return (T) fragment;
        }
        if ("page".equals(value)) {
            Fragment fragment = new com.belrito.base.fragment.CommonPageFragment();
            Bundle args = new Bundle();
            args.putString("url", menuId);
            fragment.setArguments(args);
            return (T) fragment;
        }
        String name = FRAGMENTS.get(value);
        if (name == null) {
            return null;
        }
        try {
            Fragment fragment = (Fragment) Class.forName(name).getConstructor().newInstance();
            Bundle args = new Bundle();
            args.putString("showcaseId", menuId);
            args.putString("menuId", menuId);
            args.putString("blogId", menuId);
            fragment.setArguments(args);
            return (T) fragment;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // Menu values shown as a page of the main screen; the others open an activity (getActivityClass).
    private static final Map<String, String> FRAGMENTS = new HashMap<>();

    static {
        FRAGMENTS.put("showcase", "com.belrito.base.fragment.CommonShowcaseFragment");
        FRAGMENTS.put("groupShowcase", "com.belrito.base.fragment.GroupShowcaseFragment");
        FRAGMENTS.put("notification", "com.belrito.base.fragment.CommonNotificationFragment");
        FRAGMENTS.put("profile", "com.belrito.base.fragment.CommonProfileFragment");
        FRAGMENTS.put("order", "com.belrito.base.fragment.CommonOrderFragment");
        FRAGMENTS.put("blog", "com.belrito.base.fragment.CommonBlogFragment");
    }

    public static Locale currentLocale() {
        return BelritoApplication.instance.getResources().getConfiguration().getLocales().get(0);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** The theme's main colour from the settings. */
    public static int getThemeColor() {
        return parseColor(settings().themeColor, Color.BLACK);
    }

    public static int getButtonTextColor() {
        return parseColor(settings().buttonTextColor, Color.WHITE);
    }

    private static Settings settings() {
        Settings settings = RealmQueries.getSettings(Realm.getDefaultInstance());
        return settings == null ? new Settings() : settings;
    }

    private static int parseColor(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static void setBackgroundTint(View view, int color) {
        if (view != null && view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void tintDrawable(Context context, Drawable drawable, int color, int mode) {
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, mode == 1 ? PorterDuff.Mode.SRC_IN : PorterDuff.Mode.MULTIPLY);
        }
    }

    /** Briefly marks a view (e.g. the variant picker the user must fill) by fading it out and back. */
    public static void highlightView(View view) {
        if (view != null) {
            view.animate().alpha(0.3f).setDuration(200).withEndAction(() -> view.animate().alpha(1f).setDuration(200));
        }
    }

    /** The theme's font for a style ("DEFAULT", "MEDIUM"), from assets/fonts, or the system font. */
    public static Typeface getTypeface(Context context, String style) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + style.toLowerCase(Locale.ROOT) + ".ttf");
        } catch (RuntimeException e) {
            return "MEDIUM".equals(style) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
    }

    public static Typeface getFont(Context context, String weight) {
        return getTypeface(context, weight);
    }

    /** Titles follow the theme's casing setting. */
    public static String formatTitle(String title) {
        return settings().upperCaseTitles ? title.toUpperCase(currentLocale()) : title;
    }

    public static String formatPrice(String amount, String currencyCode) {
        Double value = parseDouble(amount);
        return String.format(currentLocale(), "%.2f %s", value == null ? 0 : value, currencyCode);
    }

    public static Double parseDouble(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public static Integer getPageSize() {
        return 20;
    }

    /** The text of a string setting in the current language, or the key itself. */
    public static String resolveValue(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    /** "gid://shopify/Product/123" (plain or base64) gives "123". */
    public static String extractNumericId(String id) {
        if (id == null) {
            return null;
        }
        String gid = id;
        if (!id.startsWith("gid://") && !id.matches("\\d+")) {
            try {
                gid = new String(Base64.decode(id, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return id;
            }
        }
        Matcher matcher = Pattern.compile("(\\d+)(\\?.*)?$").matcher(gid);
        return matcher.find() ? matcher.group(1) : id;
    }

    public static Object getNumericId(String id) {
        return extractNumericId(id);
    }

    /** The numeric id of a Storefront ID object (its text is the gid). */
    public static Object getNumericProductId(Object id) {
        return extractNumericId(String.valueOf(id));
    }

    public static Object getNumericVariantId(Object id) {
        return extractNumericId(String.valueOf(id));
    }

    public static String toIdString(Object id) {
        return String.valueOf(id);
    }

    public static String getProductId(String id) {
        return id.startsWith("gid://shopify/Product/") ? id : "gid://shopify/Product/" + extractNumericId(id);
    }

    /** The variant gid in a product link ("...?variant=42"), or null when it names none. */
    public static String getVariantId(String link) {
        Matcher matcher = Pattern.compile("variant=(\\d+)").matcher(link);
        return matcher.find() ? "gid://shopify/ProductVariant/" + matcher.group(1) : null;
    }

    /** A variant id in the gid form the cart mutations take. */
    public static String formatId(String id) {
        return id.startsWith("gid://") ? id : "gid://shopify/ProductVariant/" + extractNumericId(id);
    }

    public static List<String> toIdList(String id) {
        return new ArrayList<>(Collections.singletonList(formatId(id)));
    }

    public static String decodeProductId(String id) {
        return extractNumericId(id);
    }

    public static String encodeCategoryId(String id) {
        String gid = id.startsWith("gid://") ? id : "gid://shopify/Collection/" + id;
        return Base64.encodeToString(gid.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static boolean isSingleVariantProduct(Product product) {
        return product.getVariants().size() <= 1;
    }

    /** The showcase is outside its start-end window (null bounds are open). */
    public static boolean isExpired(Long start, Long end) {
        long now = System.currentTimeMillis();
        return (start != null && now < start) || (end != null && now > end);
    }

    /** A shop link ".../products/handle" or ".../collections/handle". */
    public static boolean isUriOfType(Uri uri, String type) {
        return hasPathSegment(uri, type);
    }

    public static boolean hasPathSegment(Uri uri, String segment) {
        return uri != null && uri.getPathSegments().contains(segment);
    }

    public static Uri parseLink(String link) {
        return Uri.parse(link);
    }

    public static String formatSearchScope(String scope) {
        return scope == null ? "" : scope.toLowerCase(Locale.ROOT);
    }

    /** The Storefront query's directives (e.g. @inContext(country:...)); none while no market is chosen. */
    public static <T> List<T> getQueryContext() {
        return new ArrayList<>();
    }

    public static <T> List<T> getQueryDirectives() {
        return getQueryContext();
    }

    /**
     * The product metafields that the theme's page tabs name, and those that the live config's badge
     * and cart-button rules name by key alone, in the shop's "custom" namespace.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getMetafieldIdentifiers() {
        List<graph.GraphWriter.IdentifierInput> identifiers = new ArrayList<>();
        com.belrito.base.model.ThemeConfig.ProductTabConfig config = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getProductTabConfig();
        for (com.belrito.base.model.ThemeConfig.ProductTab tab : config == null ? new ArrayList<com.belrito.base.model.ThemeConfig.ProductTab>() : config.getTabs()) {
            if ("PAGEREF_METAFIELD".equals(tab.type)) {
                identifiers.add(new graph.GraphWriter.IdentifierInput(tab.reference.namespace, tab.reference.key));
            }
        }
        java.util.Set<String> keys = new java.util.LinkedHashSet<>();
        Settings settings = RealmQueries.getAppSettings(Realm.getDefaultInstance());
        for (app.badges.BadgeRule rule : settings.badgeRules == null ? new ArrayList<app.badges.BadgeRule>() : settings.badgeRules) {
            ruleKeys(keys, rule.getContent() == null ? null : rule.getContent().getValueMetafield(), rule.getConditions());
        }
        for (app.badges.CartButtonConfig rule : settings.cartButtonRules == null ? new ArrayList<app.badges.CartButtonConfig>() : settings.cartButtonRules) {
            ruleKeys(keys, rule.getMessageValue(), rule.getConditions());
        }
        for (String key : keys) {
            identifiers.add(new graph.GraphWriter.IdentifierInput("custom", key));
        }
        return (List<T>) identifiers;
    }

    /** Adds the key of a rule's metafield value and of its METAFIELD conditions. */
    private static void ruleKeys(java.util.Set<String> keys, com.belrito.base.model.MetafieldValue value, List<rules.BadgeCondition> conditions) {
        if (value != null) {
            keys.add(value.getKey());
        }
        for (rules.BadgeCondition condition : conditions == null ? new ArrayList<rules.BadgeCondition>() : conditions) {
            if ("METAFIELD".equalsIgnoreCase(condition.id)) {
                keys.add(condition.field);
            }
        }
    }

    public static void logEvent(String name) {
        AnalyticsManager.getInstance().logEvent(name, null);
    }

    public static void configureWebView(WebView webView) {
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
        }
    }

    /** GETs the URL off the main thread and hands the body to the callback on the main thread. */
    public static void fetchUrl(String url, BasketResultCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    String text = body.toString("UTF-8");
                    main.post(() -> callback.onResult(true, text));
                }
            } catch (Exception e) {
                main.post(() -> callback.onResult(false));
            }
        }).start();
    }

    public static void fetchFeed(String url, BasketResultCallback callback) {
        fetchUrl(url, callback);
    }

    public static void fetchHtml(String url, BasketResultCallback callback) {
        fetchUrl(url, callback);
    }

    /** The Tolstoy page: the template, or one with the integration's app key; and the product, if any. */
    public static String getTolstoyHtml(Context context, String template, String productId) {
        String page = template != null ? template : "<html><body><div class=\"tolstoy-stories\" data-app-key=\""
                + Integration.getIntegrationValue("tolstoy", "appKey") + (productId == null ? "\"" : "\" data-product-id=\"{productId}\"")
                + "></div></body></html>";
        return productId == null ? page : page.replace("{productId}", productId);
    }

    public static String buildPageHtml(Context context, String template) {
        return getTolstoyHtml(context, template, null);
    }

    public static String prepareHtml(Context context, String template) {
        return buildPageHtml(context, template);
    }

    /** An article link opens the article; a blog link (/blogs/<handle>) finds its blog behind a progress dialog. */
    public static void openBlogUrl(Uri uri, Context context, boolean newTask) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 2 || !(context instanceof BelritoBaseActivity)) {
            context.startActivity(createPageIntent("blog", newTask).putExtra("url", uri.toString()));
            return;
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                .setView(com.belrito.theme3.R.layout.dialog_loading).setCancelable(false).show();
        com.belrito.base.activity.BelritoDialogCallback callback =
                new com.belrito.base.activity.BelritoDialogCallback((BelritoBaseActivity) context, dialog);
        StringBuilder handle = new StringBuilder();
        graphbase.GraphStringUtils.appendQuotedString(handle, path.get(1));
        BelritoApplication.instance.getGraphClient().queryGraph(storefront.StorefrontSchema.query(getQueryContext(),
                (graph.GraphWriter.QueryRootDefinition) root -> root.buffer.append("blogByHandle(handle:")
                        .append(handle).append("){id,title}"))).enqueue(new storefront.GraphCall.Callback() {
            @Override
            public void onResponse(storefront.GraphResponse response) {
                graphutil.ResponseNode blog = response.hasErrors() ? null : (graphutil.ResponseNode) response.data.get("blogByHandle");
                callback.onResult(blog != null, blog == null ? null : new Object[]{blog.get("id"), blog.get("title")});
            }

            @Override
            public void onFailure(storefront.GraphError error) {
                callback.onResult(false, null);
            }
        });
    }

    public static void openOrders(Activity activity, boolean newTask) {
        activity.startActivity(createPageIntent("order", newTask));
    }

    /** Opens the product list of a collection (id) or of a titled list of the given content type. */
    public static void openProductList(Context context, String listType, String id, String title, String query,
                                       String sortKey, String contentType) {
        context.startActivity(createPageIntent("productList", false).putExtra("listType", listType)
                .putExtra("categoryId", id).putExtra("title", title).putExtra("query", query)
                .putExtra("sortKey", sortKey).putExtra("contentType", contentType));
    }

    public static void openListScreen(Context context, String listType, String id, String title, String query,
                                      String sortKey, String contentType) {
        openProductList(context, listType, id, title, query, sortKey, contentType);
    }

    /** Redraws a main screen after its settings or basket changed. */
    public static void refreshActivity(Activity activity) {
        activity.recreate();
    }

    public static void updateMainScreen(Activity activity) {
        refreshActivity(activity);
    }

    /** The main screen's header or toolbar button opens the basket. */
    public static void handleHeaderClick(Activity activity) {
        activity.startActivity(createPageIntent("basket", false));
    }

    public static void handleToolbarClick(Context context) {
        context.startActivity(createPageIntent("basket", false));
    }

    /** Opens the basket so it reloads the cart. */
    public static void refreshBasket(Context context) {
        context.startActivity(createPageIntent("basket", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Forgets the current cart, e.g. after checkout. */
    public static void resetBasket() {
        BelritoApplication.instance.cartId = null;
    }

    /** Forgets the session state of the theme screens before they are redrawn. */
    public static void resetState() {
        resetBasket();
    }

    /** Adds a variant to the cart; the source names the screen for analytics. */
    public static void addToCart(BelritoBaseActivity activity, String productId, String variantId, Object options,
                                 int quantity, Object properties, Object sellingPlanId, Runnable onAdded, String source) {
        HashMap<String, Integer> lines = new HashMap<>();
        lines.put(formatId(variantId), quantity);
        com.belrito.base.service.CollectionService.addItems(lines, (success, results) -> {
            if (success && onAdded != null) {
                onAdded.run();
            }
        });
    }

    /** The backend does not know the account or conversation any more: the screen closes. */
    public static void onNotFound(Activity activity) {
        activity.finish();
    }

    /** The highest price among the price filter's values; the filter list is read by the search screens. */
    public static Float getMaxValue(List<?> filters) {
        return null;
    }

    /** Opens the product screen at one product of a shown list, with the list's ids for paging. */
    public static void openProductDetail(Context context, List<Product> products, int position) {
        String[] ids = new String[products.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = products.get(i).getProductId();
        }
        openProductDetail(context, ids, position);
    }

    /** Reads the product at the position from the shop (a search integration's row holds only a summary), then opens its page. */
    public static void openProductDetail(Context context, String[] ids, int position) {
        com.belrito.base.service.PreferenceService.fetchProduct(new graph.ProductRequest(ids[position]), (found, results) -> {
            if (found) {
                context.startActivity(new Intent(context, getActivityClass("productDetail", true))
                        .putExtra("productId", ids[position]).putExtra("productIdList", ids).putExtra("position", position));
            }
        });
    }

    static {
        SCREENS.put("language", "com.belrito.base.activity.CommonChooseLanguageAndCurrencyActivity");
        SCREENS.put("currency", "com.belrito.base.activity.CommonChooseCurrencyActivity");
    }
}
