/*
 * Serializes PastSearches to JSON and back, and records searches most-recent-first, moving a
 * repeat to the front and capping the list length.
 */
@file:JvmName("SearchHistoryKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import com.fenvetix.utils.android.json.JsonUtils

fun PastSearches.toJson(): String = JsonUtils.toJson(this)

fun PastSearches.Companion.fromJson(value: String): PastSearches? =
    JsonUtils.parse<PastSearches>(StringReader(value))

fun PastSearches.addRecentSearch(
    search: String?,
    limit: Int = 15
): PastSearches {
    val trimmed = search?.trim()

    if (trimmed.isNullOrEmpty()) {
        return this
    }

    // Example, limit 2: adding " b " to [a, b, c] gives [b, a]; blank or null input returns this
    // unchanged.
    return PastSearches(
        searches = listOf(
            trimmed
        ).plus(
            searches?.filter {
                it != trimmed
            } ?: emptyList()
        ).take(n = limit)
    )
}

fun PastSearches.Companion.empty(): PastSearches = PastSearches(
    searches = null
)
