/*
 * Gson model for a named category of promotion groups. SerializedName fixes each JSON key, and
 * every field is nullable because Gson leaves fields null when their keys are missing.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class PromotionGroupsCategoryJson(
    @SerializedName("name") val name: String?,
    @SerializedName("groups") val groups: List<PromotionGroup>?
) {
    data class PromotionGroup(
        @SerializedName("id") val id: Long?,
        @SerializedName("url") val url: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("imageUrl") val imageUrl: String?
    )
}
