/*
 * Holds the add-to-basket button and message settings read by Gson and turns them into the text a
 * product page shows. getButtonText yields either a localized button label or the app's default
 * add-to-basket string. getMessageText starts from the messageValue text and may prefix a
 * localized message label. It then replaces the text with a metafield value: from the product for
 * type PRODUCT, otherwise from the variant matching the selected options. Both label paths go
 * through getLocalizedLabel. isMessageHidden, fed the sold-out flag, decides whether the message
 * label is prefixed.
 */
package app.badges

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.belrito.BelritoApplication
import com.belrito.base.model.MetafieldValue
import com.belrito.base.model.OptionValue
import com.belrito.base.model.Product
import com.belrito.base.util.CommonFunctions
import io.realm.RealmList
import java.io.Serializable
import resources.StringRes
import rules.BadgeCondition

class CartButtonConfig : Serializable {
    @SerializedName("hasCondition")
    private var hasCondition = false

    @SerializedName("conditionType")
    private var conditionType: String? = null

    @SerializedName("hideButton")
    private var hideButton = false

    @SerializedName("hideMessage")
    private var hideMessage = false

    @SerializedName("buttonLabel")
    private var buttonLabels: ArrayList<Any>? = null

    @SerializedName("messageLabel")
    private var messageLabels: ArrayList<Any>? = null

    @SerializedName("messageValue")
    private var messageValue: MetafieldValue? = null

    @SerializedName("conditions")
    private var conditions: ArrayList<BadgeCondition>? = null

    @SerializedName("disableInteraction")
    private var disableInteraction = false

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("isEnabled")
    private var isEnabled = true

    fun getButtonText(): String? {
        // When hideButton is set, or no buttonLabels were given, the app's default string resource
        // is used. A non-null label list that matches no language yields an empty string, not the
        // default.
        if (hideButton) {
            return BelritoApplication.instance.resources.getString(StringRes.product_detail_button_title_add_basket)
        } else if (buttonLabels != null) {
            return getLocalizedLabel(buttonLabels)
        }
        return BelritoApplication.instance.resources.getString(StringRes.product_detail_button_title_add_basket)
    }

    fun getButtonLabels(): ArrayList<Any>? {
        return buttonLabels
    }

    fun getConditionType(): String? {
        return conditionType
    }

    fun getConditions(): ArrayList<BadgeCondition>? {
        return conditions
    }

    fun isDisableInteraction(): Boolean {
        return disableInteraction
    }


    /**
     * Returns hideMessage only when the argument is true, and true otherwise. getMessageText
     * passes isSoldOut, so its label prefix is added only for a sold-out product whose hideMessage
     * is false.
     */
    fun isMessageHidden(hidden: Boolean): Boolean {
        return if (hidden) {
            hideMessage
        } else {
            true
        }
    }

    /**
     * Each list element is a map from language code to text. Elements that are not maps are
     * skipped. A null or empty list returns an empty string.
     */
    fun getLocalizedLabel(cartButtonLabel: ArrayList<Any>?): String? {
        var value = ""
        if (cartButtonLabel != null && cartButtonLabel.size >= 1) {
            for (mapObject in cartButtonLabel) {
                if (mapObject is LinkedTreeMap<*, *>) {
                    val map = mapObject as Map<String, String>
                    // An en entry is only a fallback, and a later map's en entry overwrites an
                    // earlier one.
                    if (map["en"] != null) {
                        value = map["en"]!!
                    }
                    // A match on the current language ends the scan. For example, with the
                    // language de and the list [{"en": "Add"}, {"de": "Hinzufügen"}], the first
                    // map sets "Add" and the second replaces it with "Hinzufügen".
                    if (map[CommonFunctions.currentLocale().getLanguage()] != null) {
                        value = map[CommonFunctions.currentLocale().getLanguage()]!!
                        break
                    }
                } else if (mapObject is LinkedHashMap<*, *>) {
                    val map = mapObject as Map<String, String>
                    if (map["en"] != null) {
                        value = map["en"]!!
                    }
                    if (map[CommonFunctions.currentLocale().getLanguage()] != null) {
                        value = map[CommonFunctions.currentLocale().getLanguage()]!!
                        break
                    }
                }
            }
        }
        return value
    }

    fun getMessageText(
        mProduct: Product,
        selectedValues: RealmList<OptionValue>?,
        isSoldOut: Boolean
    ): String? {

        // With no messageValue there is no message at all, and labels are not consulted.
        if (messageValue == null) {
            return ""
        }
        var messageText: String = if (messageValue!!.getValue() != null) {
            messageValue!!.getValue()!!
        } else {
            ""
        }
        // The stored text gets the label prefix only if it is non-empty, so an empty stored value
        // is never just a bare label.
        if (!TextUtils.isEmpty(messageText)) {
            var labelText = ""
            if (!isMessageHidden(isSoldOut) &&  messageLabels != null) {
                labelText = getLocalizedLabel(messageLabels)!!
            }
            messageText = labelText + messageText
        }
        // For PRODUCT, the first product metafield whose key matches replaces the whole text with
        // the label plus that metafield's value, with null read as an empty string.
        if ("PRODUCT".equals(messageValue!!.getType())) {
            for (field in mProduct.getMetafields()!!) {
                if (field.getKey()!! == messageValue!!.getKey()) {
                    var labelText = ""
                    if (!isMessageHidden(isSoldOut) && messageLabels != null) {
                        labelText = getLocalizedLabel(messageLabels)!!
                    }
                    messageText = labelText + (field.getValue() ?: "")
                    break
                }
            }
        } else {
            // VARIANT SCOPE
            if (selectedValues!!.isNotEmpty()) {
                for (variant in mProduct.getVariants()) {
                    // In the variant scope, the first variant whose option values include every
                    // selected value is used. For example, selected [Red, M] matches a variant
                    // with options [Red, M, Cotton].
                    if (variant!!.getOptionValues().containsAll(selectedValues)) {
                        for (variantMetafield in variant.getMetafields()!!) {
                            if (variantMetafield.getKey()!! == messageValue!!.getKey()) {
                                var labelText = ""
                                if (!isMessageHidden(isSoldOut) && messageLabels != null) {
                                    labelText = getLocalizedLabel(messageLabels)!!
                                }
                                messageText = labelText + (variantMetafield.getValue() ?: "")
                                break
                            }
                        }
                        // The search stops at that first matching variant even when none of its
                        // metafields has the key. In that case the stored text from above is kept.
                        break
                    }
                }
            }
        }
        return messageText
    }


    fun getMessageValue(): MetafieldValue? {
        return messageValue
    }

    fun getType(): String? {
        return type
    }

}
