package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are nullable, so null can stand for an absent value.
 */
data class PromotionGroupsCategoryJson(
    @JsonName("name") val name: String?,
    @JsonName("groups") val groups: List<PromotionGroup>?
) {
    data class PromotionGroup(
        @JsonName("id") val id: Long?,
        @JsonName("url") val url: String?,
        @JsonName("title") val title: String?,
        @JsonName("imageUrl") val imageUrl: String?
    )
}
