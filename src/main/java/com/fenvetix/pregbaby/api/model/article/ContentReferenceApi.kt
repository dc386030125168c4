/*
 * Receives a slug and title from JSON through Gson's field names; either can be null after
 * parsing, and equality and hashing use both.
 */
package com.fenvetix.pregbaby.api.model.article

import com.google.gson.annotations.SerializedName

class ContentReferenceApi(
    @field:SerializedName("slug") val slug: String?,
    @field:SerializedName("title") val title: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentReferenceApi) return false
        if (slug != other.slug) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // A null slug hashes to 0 through Kotlin's nullable extension, and the same holds for
        // title below.
        var result = slug.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentReferenceApi(slug=$slug, title=$title)"
    }
}
