/*
 * Reads the shop's settings from Realm and applies two kinds of rules to a product. Badge rules
 * add text or image views over the product image. For cart-button rules, the first match sets the
 * add-to-cart button and a message beside it. Both kinds share the same matching helpers: applies
 * combines conditions with AND or OR, meets collects the product values a condition compares, and
 * compare tests one value. Missing settings leave the views untouched.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrito.base.activity.ActivityUtilsKt;
import com.belrito.base.model.MetafieldValue;
import com.belrito.base.model.OptionValue;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.model.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.badges.BadgeContent;
import app.badges.BadgeRule;
import app.badges.CartButtonConfig;
import imageloader.ImageLoader;
import io.realm.Realm;
import io.realm.RealmList;
import rules.BadgeCondition;

/** Puts the shop's product badges (sale, new, ...) over a product image. */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    /**
     * Adds a view for each badge rule of the live config that the product meets. Small images are
     * the product lists' (list position and size), the others the product page's.
     */
    public static void showBadges(Product product, FrameLayout imageRoot, Boolean small, Float scale) {
        Settings settings = RealmQueries.getSettings(Realm.getDefaultInstance());
        if (product == null || imageRoot == null || settings == null || settings.badgeRules == null) {
            return;
        }
        for (BadgeRule rule : settings.badgeRules) {
            BadgeContent content = rule.getContent();
            // A rule is skipped when it has no content, is hidden for this image size, or its
            // conditions fail. It is also skipped when it hides on sold-out products and is not
            // itself a sold-out badge. small must not be null because it is unboxed here.
            if (content == null || (small ? content.isHideOnPlp() : content.isHideOnPdp())
                    || content.isHideOnSoldOut() && isSoldOut(product) && !isSoldOutBadge(rule)
                    || !applies(rule.getConditionType(), rule.getConditions(), product)) {
                continue;
            }
            // The base size is multiplied by scale and rounded, so 12 and 1.5 give 18; scale must
            // not be null. Only text badges use the size, as sp, and 0 or less keeps the default
            // size.
            int size = Math.round((small ? content.getListSize() : content.getDetailSize()) * scale);
            View badge;
            if ("IMAGE".equalsIgnoreCase(content.getType())) {
                ImageView image = new ImageView(imageRoot.getContext());
                // The view's context is cast to Activity, so imageRoot must belong to an activity.
                ImageLoader.with((Activity) imageRoot.getContext()).load(content.getImageUrl()).into(image);
                badge = image;
            } else {
                TextView text = new TextView(imageRoot.getContext());
                text.setText("METAFIELD".equalsIgnoreCase(content.getType()) ? content.getMetafieldValue(product) : label(content.getLabel()));
                if (size > 0) {
                    text.setTextSize(size);
                }
                if (!TextUtils.isEmpty(content.getTextColor())) {
                    // Color.parseColor throws on a colour it cannot read, so the rule colours must
                    // be valid.
                    text.setTextColor(Color.parseColor(content.getTextColor()));
                }
                badge = text;
            }
            if (!TextUtils.isEmpty(content.getBgColor())) {
                badge.setBackgroundColor(Color.parseColor(content.getBgColor()));
            }
            // FrameLayout draws later children on top, so when badges share a corner the later
            // rule's badge covers the earlier one.
            imageRoot.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gravity(small ? content.getListPosition() : content.getDetailPosition())));
        }
    }

    /** "TOP_LEFT", "BOTTOM_RIGHT", ...; top left when not given. */
    private static int gravity(String position) {
        String p = position == null ? "" : position.toUpperCase();
        // Only the words BOTTOM and RIGHT are searched for, anywhere in the text. "BOTTOM_RIGHT"
        // gives BOTTOM|END, and "CENTER" gives TOP|START.
        return (p.contains("BOTTOM") ? Gravity.BOTTOM : Gravity.TOP) | (p.contains("RIGHT") ? Gravity.END : Gravity.START);
    }

    /** A label is plain text, a map by language, or a list of such maps. */
    private static String label(Object label) {
        if (label instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) label;
            Object text = map.get(CommonFunctions.currentLocale().getLanguage());
            // The current language is used first, then "en", then an empty string. For example,
            // {"en":"Sale","fr":"Solde"} gives "Solde" in French and "Sale" in German.
            return String.valueOf(text != null ? text : map.get("en") != null ? map.get("en") : "");
        }
        if (label instanceof List) {
            return new CartButtonConfig().getLocalizedLabel(new ArrayList<Object>((List<?>) label));
        }
        return label == null ? "" : label.toString();
    }

    private static boolean isSoldOut(Product product) {
        // A product is sold out only when it has variants and none of them is available. A null
        // quantity counts as available and null variants are skipped. So an empty list gives
        // false, quantities 0 and -1 give true, and 0 with an unknown quantity gives false.
        for (ProductModel variant : product.getVariants()) {
            if (variant != null && (variant.getQuantityAvailable() == null || variant.getQuantityAvailable() > 0)) {
                return false;
            }
        }
        return !product.getVariants().isEmpty();
    }

    /** A rule without conditions applies to every product; "OR" needs one condition met, else all. */
    private static boolean applies(String conditionType, List<BadgeCondition> conditions, Product product) {
        if (conditions == null || conditions.isEmpty()) {
            return true;
        }
        boolean any = "OR".equalsIgnoreCase(conditionType);
        for (BadgeCondition condition : conditions) {
            // The loop stops at the first condition whose result settles the rule: for OR the
            // first met one gives true, and for AND the first unmet one gives false. For example,
            // AND over met then unmet returns false at the second condition.
            if (meets(condition, product) == any) {
                return any;
            }
        }
        return !any;
    }

    /** The condition's id names what is compared: a product text, its tags, its price, its stock or a metafield. */
    private static boolean meets(BadgeCondition condition, Product product) {
        List<String> values = new ArrayList<>();
        // A null id becomes "NULL" and, like any unknown id, fails the condition even under a NOT_
        // operator. PRICE is compared as the text of its double, such as "19.9", and ON_SALE and
        // SOLD_OUT as "true" or "false".
        switch (String.valueOf(condition.id).toUpperCase()) {
            case "TAG":
                values.addAll(product.getTags());
                break;
            case "COLLECTION":
                values.addAll(product.getCollections());
                break;
            case "VENDOR":
                values.add(product.getVendor());
                break;
            case "PRODUCT_TYPE":
                values.add(product.getProductType());
                break;
            case "PRICE":
                values.add(String.valueOf(product.getPriceValue()));
                break;
            case "ON_SALE":
                values.add(String.valueOf(product.getCompareAtPrice() != null && product.getCompareAtPrice() > product.getPriceValue()));
                break;
            case "SOLD_OUT":
                values.add(String.valueOf(isSoldOut(product)));
                break;
            case "METAFIELD":
                for (MetafieldValue field : product.getMetafields()) {
                    // Every metafield with the condition's key adds its value, and no match leaves
                    // the list empty.
                    if (field.getKey() != null && field.getKey().equals(condition.field)) {
                        values.add(field.getValue());
                    }
                }
                break;
            default:
                return false;
        }
        String operator = String.valueOf(condition.operator).toUpperCase();
        for (String value : values) {
            if (value != null && compare(value, operator, String.valueOf(condition.value))) {
                return !operator.startsWith("NOT_");
            }
        }
        // A NOT_ operator inverts the result: a matching value gives false and no match gives
        // true. So a product with no tags meets NOT_CONTAINS for any tag.
        return operator.startsWith("NOT_");
    }

    private static boolean compare(String value, String operator, String expected) {
        switch (operator) {
            case "GREATER_THAN":
                // Both sides must parse as numbers or this throws; for example, "19.9"
                // GREATER_THAN "10" is true. A null expected value arrives as the text "null".
                return Double.parseDouble(value) > Double.parseDouble(expected);
            case "LESS_THAN":
                return Double.parseDouble(value) < Double.parseDouble(expected);
            case "CONTAINS":
            case "NOT_CONTAINS":
                return value.toLowerCase().contains(expected.toLowerCase());
            default:
                // Any other operator, including NOT_ forms other than NOT_CONTAINS, is a
                // case-insensitive equality test.
                return value.equalsIgnoreCase(expected);
        }
    }

    /** A badge shown for sold-out products is not hidden by hideOnSoldOut. */
    private static boolean isSoldOutBadge(BadgeRule rule) {
        return rule.getConditions() != null && ActivityUtilsKt.isSameId(rule, "SOLD_OUT");
    }

    /**
     * Applies the live config's first cart-button rule that the product meets: the button's label and
     * whether it takes taps, and the message beside it for the chosen options (sold out: the chosen
     * variant's stock, else the whole product's).
     */
    public static void showCartButton(Product product, ProductModel variant, Map<String, String> selectedOptions,
                                      TextView button, TextView message) {
        Settings settings = RealmQueries.getSettings(Realm.getDefaultInstance());
        if (settings == null || settings.cartButtonRules == null) {
            return;
        }
        // Rules are tried in order and the first that applies ends the loop. When none applies,
        // nothing is changed.
        for (CartButtonConfig config : settings.cartButtonRules) {
            if (!applies(config.getConditionType(), config.getConditions(), product)) {
                continue;
            }
            if (button != null) {
                button.setText(config.getButtonText());
                // Nothing here re-enables the button, so a disabled state set by an earlier call
                // stays.
                if (config.isDisableInteraction()) {
                    button.setEnabled(false);
                    button.setAlpha(0.5f);
                }
            }
            if (message != null) {
                RealmList<OptionValue> selected = new RealmList<>();
                // selectedOptions must not be null whenever a message view is given.
                for (Map.Entry<String, String> option : selectedOptions.entrySet()) {
                    OptionValue value = new OptionValue();
                    value.name = option.getKey();
                    value.value = option.getValue();
                    selected.add(value);
                }
                // With a chosen variant only its known stock counts: a null quantity is not sold
                // out, and 0 or less is. Without a variant, the whole product's check is used.
                // Empty message text then hides the view.
                boolean soldOut = variant != null ? variant.getQuantityAvailable() != null && variant.getQuantityAvailable() <= 0
                        : isSoldOut(product);
                String text = config.getMessageText(product, selected, soldOut);
                message.setText(text);
                message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            }
            return;
        }
    }
}
