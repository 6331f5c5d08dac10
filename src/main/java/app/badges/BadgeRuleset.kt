/*
 * Describes one badge ruleset read by Gson: its placement, type, id, enabled flag, a limit kept as
 * a string, and a title that may be a map from locale codes to text. getLocalizedTitle turns that
 * map into a single string for the current locale. The remaining getters return fields unchanged.
 * The title's raw object is also available through getTitleObject.
 */
package app.badges

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import com.belrito.base.util.CommonFunctions
import java.util.LinkedHashMap

class BadgeRuleset {
    @SerializedName("placement")
    private var placement: String? = null

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("rulesetId")
    private var rulesetId: String? = null

    /**
     * Declared as Any, so a JSON object here arrives from Gson as a LinkedTreeMap;
     * getLocalizedTitle handles that case.
     */
    @SerializedName("title")
    private var title: Any? = null

    @SerializedName("enabled")
    private var enabled = false

    /**
     * A string rather than a number, and "10" when the JSON gives no limit.
     */
    @SerializedName("limit")
    private var limit = "10"

    fun isEnabled(): Boolean {
        return this.enabled
    }

    fun getLimit(): String {
        return this.limit
    }

    /**
     * Returns an empty string when title is neither kind of map, for example null or a plain
     * string. It also returns an empty string when no key matches.
     */
    fun getLocalizedTitle(): String? {
        var value = ""
        // English comes first as a fallback, checking en-US and then en-us.
        if (title is LinkedTreeMap<*, *>) {
            if ((title as LinkedTreeMap<String, String>)["en-US"] != null) {
                value = (title as LinkedTreeMap<String, String>)["en-US"]!!
            } else if ((title as LinkedTreeMap<String, String>)["en-us"] != null) {
                value = (title as LinkedTreeMap<String, String>)["en-us"]!!
            }
            // The current locale then overrides the English fallback. The language-country key is
            // tried first (for example fr-CA), then the language alone (fr). With the title
            // {"en-US": "Sale", "fr": "Solde"} and locale fr_CA, fr-CA is missing, so the result
            // is "Solde".
            if ((title as LinkedTreeMap<*, *>)[CommonFunctions.currentLocale().getLanguage() + "-" + CommonFunctions.currentLocale().getCountry()] != null) {
                value =
                    (title as LinkedTreeMap<*, *>)[CommonFunctions.currentLocale().getLanguage() + "-" + CommonFunctions.currentLocale().getCountry()] as String
            } else if ((title as LinkedTreeMap<*, *>)[CommonFunctions.currentLocale().getLanguage()] != null) {
                value = (title as LinkedTreeMap<*, *>)[CommonFunctions.currentLocale().getLanguage()] as String
            }

        } else if (title is LinkedHashMap<*, *>) {
            if ((title as LinkedHashMap<*, *>)["en-US"] != null) {
                value = (title as LinkedHashMap<*, *>)["en-US"] as String
            } else if ((title as LinkedHashMap<*, *>)["en-us"] != null) {
                value = (title as LinkedHashMap<*, *>)["en-us"] as String
            }
            if ((title as LinkedHashMap<*, *>)[CommonFunctions.currentLocale().getLanguage() + "-" + CommonFunctions.currentLocale().getCountry()] != null) {
                value =
                    (title as LinkedHashMap<*, *>)[CommonFunctions.currentLocale().getLanguage() + "-" + CommonFunctions.currentLocale().getCountry()] as String

            } else if ((title as LinkedHashMap<*, *>)[CommonFunctions.currentLocale().getLanguage()] != null) {
                value = (title as LinkedHashMap<*, *>)[CommonFunctions.currentLocale().getLanguage()] as String
            }
        }
        return value


    }

    fun getPlacement(): String? {
        return placement
    }

    fun getRulesetId(): String? {
        return rulesetId
    }

    fun getTitleObject(): Any? {
        return title
    }

    fun getType(): String? {
        return type
    }
}
