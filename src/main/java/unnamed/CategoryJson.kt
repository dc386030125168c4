package unnamed

import com.google.gson.annotations.SerializedName as hi8

/**
 * Every field is nullable, so missing JSON keys give null rather than failing.
 */
internal data class CategoryJson(
        @field:hi8("category")
        val category: List<CategoryContent>?
) {

    internal data class CategoryContent(
            @field:hi8("name")
            val name: String?,
            @field:hi8("topics")
            val topics: List<TopicContent>?
    ) {

        /**
         * The keys imgUrl and darkImgUrl map to imageUrl and darkImageUrl.
         */
        internal data class TopicContent(
                @field:hi8("id")
                val id: String?,
                @field:hi8("name")
                val name: String?,
                @field:hi8("imgUrl")
                val imageUrl: String?,
                @field:hi8("darkImgUrl")
                val darkImageUrl: String?,
                @field:hi8("contentFeed")
                val contentFeed: String?
        )
    }
}
