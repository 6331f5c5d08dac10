/*
 * Pairs one badge's BadgeContent with the conditions that decide whether it shows, as Gson reads
 * them from JSON. conditionType and the conditions list are handed out unchanged for callers to
 * evaluate.
 */
package app.badges

import com.google.gson.annotations.SerializedName
import rules.BadgeCondition
import java.io.Serializable

class BadgeRule : Serializable {
    @SerializedName("hasCondition")
    private var hasCondition = false

    @SerializedName("conditionType")
    private var conditionType: String? = null

    @SerializedName("conditions")
    private var conditions: ArrayList<BadgeCondition>? = null

    @SerializedName("content")
    private var content: BadgeContent? = null

    /**
     * Stays true when the JSON omits it.
     */
    @SerializedName("isEnabled")
    private var isEnabled = true

    fun getConditionType(): String? {
        return conditionType
    }

    fun getConditions(): ArrayList<BadgeCondition>? {
        return conditions
    }

    fun getContent(): BadgeContent? {
        return content
    }
}
