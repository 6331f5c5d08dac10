/*
 * Holds one badge's display settings as Gson reads them from JSON: where the badge sits and how
 * large it is in list and detail views, its colours, corner style, image or label, and when it is
 * hidden. Most getters return a field as stored. getMetafieldValue is the exception, because it
 * resolves the badge's value against a given Product. Int and Boolean fields fall back to their
 * initial values when the JSON leaves them out, and the nullable fields stay null.
 */
package app.badges

import com.google.gson.annotations.SerializedName
import com.belrito.base.model.MetafieldValue
import com.belrito.base.model.Product
import java.io.Serializable

class BadgeContent : Serializable {
    @SerializedName("listPosition")
    private var listPosition: String? = null

    @SerializedName("listSize")
    private var listSize = 0

    @SerializedName("detailPosition")
    private var detailPosition: String? = null

    @SerializedName("detailSize")
    private var detailSize = 0

    @SerializedName("cornerType")
    private var cornerType: String? = null

    @SerializedName("hideOnPdp")
    private var hideOnPdp = false

    @SerializedName("hideOnPlp")
    private var hideOnPlp = false

    @SerializedName("hideOnSoldOut")
    private var hideOnSoldOut = false

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("imageUrl")
    private var imageUrl: String? = null

    /**
     * Untyped, so whatever JSON value Gson finds here (a string, a number or a map) is stored and
     * returned unchanged by getLabel.
     */
    @SerializedName("label")
    private var label: Any? = null

    /**
     * Describes where the badge's value comes from. getMetafieldValue is the only method here that
     * interprets it.
     */
    @SerializedName("valueMetafield")
    private var valueMetafield: MetafieldValue? = null

    @SerializedName("textColor")
    private var textColor: String? = null

    @SerializedName("bgColor")
    private var bgColor: String? = null

    @SerializedName("ratio")
    private var ratio: Float? = null


    fun getBgColor(): String? {
        return bgColor
    }

    fun getCornerType(): String? {
        return cornerType
    }

    fun getDetailPosition(): String? {
        return detailPosition
    }

    fun getDetailSize(): Int {
        return detailSize
    }

    fun isHideOnPdp(): Boolean {
        return hideOnPdp
    }

    fun isHideOnPlp(): Boolean {
        return hideOnPlp
    }

    fun isHideOnSoldOut(): Boolean {
        return hideOnSoldOut
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getLabel(): Any? {
        return label
    }

    fun getListPosition(): String? {
        return listPosition
    }

    fun getListSize(): Int {
        return listSize
    }

    /**
     * With no valueMetafield this returns an empty string. Otherwise it starts from the
     * metafield's stored value, using an empty string if that is null. For type PRODUCT it scans
     * the product's metafields for a matching key. Example: a valueMetafield with type PRODUCT,
     * key size and value M, on a product whose metafield size is L, gives L; with no matching key
     * it gives M.
     */
    fun getMetafieldValue(mProduct: Product): String? {
        if (valueMetafield == null) {
            return ""
        }

        var metafieldValue = ""
        if (valueMetafield!!.getValue() != null) {
            metafieldValue = valueMetafield!!.getValue()!!
        }

        // Any other type, or a product whose metafield list is null, keeps the stored value.
        if ("PRODUCT".equals(valueMetafield!!.getType())) {
            if (mProduct.getMetafields() != null) {

                for (field in mProduct.getMetafields()!!) {
                    if (field.getKey()!! == valueMetafield!!.getKey()) {
                        // The first key match is returned as is, so a null value on that metafield
                        // yields null rather than the stored fallback.
                        return field.getValue()
                    }
                }
            }
        }
        return metafieldValue
    }

    fun getTextColor(): String? {
        return textColor
    }

    fun getType(): String? {
        return type
    }

    fun getValueMetafield(): MetafieldValue? {
        return valueMetafield
    }
}
