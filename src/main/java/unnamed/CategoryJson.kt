/*
 * Gson model for a JSON category list: each category has a name and topics, and each topic has an
 * id, a name, light and dark image URLs and a content feed string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class CategoryJson(
        @field:SerializedName("category")
        val category: List<CategoryContent>?
) {

    /**
     * Every field is nullable, so a key missing from the JSON leaves that property null, including
     * the topic list.
     */
    internal data class CategoryContent(
            @field:SerializedName("name")
            val name: String?,
            @field:SerializedName("topics")
            val topics: List<TopicContent>?
    ) {

        internal data class TopicContent(
                @field:SerializedName("id")
                val id: String?,
                @field:SerializedName("name")
                val name: String?,
                @field:SerializedName("imgUrl")
                val imageUrl: String?,
                @field:SerializedName("darkImgUrl")
                val darkImageUrl: String?,
                @field:SerializedName("contentFeed")
                val contentFeed: String?
        )
    }
}
