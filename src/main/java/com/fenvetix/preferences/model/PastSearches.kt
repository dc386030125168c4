package com.fenvetix.preferences.model

import com.google.gson.annotations.SerializedName

/**
 * Recent search terms, newest first; null when none were kept.
 */
data class PastSearches(
    @SerializedName("searches") val searches: List<String>?
) {
    companion object
}
