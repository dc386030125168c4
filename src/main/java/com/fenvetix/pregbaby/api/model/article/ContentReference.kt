/*
 * Names an anchor within an article with its title and optional category, compared and hashed by
 * value across all three fields.
 */
package com.fenvetix.pregbaby.api.model.article

class ContentReference(
    val anchor: String,
    val title: String,
    val category: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentReference) return false
        if (anchor != other.anchor) return false
        if (title != other.title) return false
        if (category != other.category) return false
        return true
    }

    override fun hashCode(): Int {
        var result = anchor.hashCode()
        result = 31 * result + title.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null category, so references without one still
        // hash.
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentReference(anchor=$anchor, title=$title, category=$category)"
    }
}
