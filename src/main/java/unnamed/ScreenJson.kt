/*
 * Holds one screen's entry as Gson reads it from JSON: title, subtitle, sort order and article
 * list. Any of these is null when its key is absent. The fields are private and have getters only.
 * Equality, hashing and toString all cover the same four fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import org.jetbrains.annotations.Nullable

class ScreenJson {
    @Nullable
    @SerializedName("screenTitle")
    private var screenTitle: String? = null

    @Nullable
    @SerializedName("subTitle")
    private var subTitle: String? = null

    @Nullable
    @SerializedName("sortOrder")
    private var sortOrder: Int? = null

    @Nullable
    @SerializedName("articles")
    private var articles: List<TabJson?>? = null

    @Nullable
    fun getArticles(): List<TabJson?>? {
        return articles
    }

    @Nullable
    fun getScreenTitle(): String? {
        return screenTitle
    }

    @Nullable
    fun getSortOrder(): Int? {
        return sortOrder
    }

    @Nullable
    fun getSubTitle(): String? {
        return subTitle
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal. Fields compare with
     * ==, which handles nulls.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val json = o as ScreenJson
        return screenTitle == json.screenTitle &&
                subTitle == json.subTitle &&
                sortOrder == json.sortOrder &&
                articles == json.articles
    }

    override fun hashCode(): Int {
        // Each null field counts as 0, e.g. an object whose four fields are all null hashes to 0.
        var result = screenTitle?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        result = 31 * result + (articles?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Json(screenTitle=" + screenTitle +
                ", subTitle=" + subTitle +
                ", sortOrder=" + sortOrder +
                ", articles=" + articles +
                ")"
    }
}
