/*
 * Gson-mapped daily reads feed settings: how many curated and how many recommended items to show,
 * plus a feed type string.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class DailyReadsFeedConfig(
    @SerializedName("curated") val curated: Int?,
    @SerializedName("recommended") val recommended: Int?,
    @SerializedName("feedType") val feedType: String?
) {
    /**
     * Named values that sit beside the nullable fields, since the constructor itself gives no
     * defaults.
     */
    companion object {
        /**
         * Expected feedType strings; the field accepts any string, so other values can still
         * arrive.
         */
        const val FEED_TYPE_LIST = "list"
        const val FEED_TYPE_CAROUSEL = "carousel"

        /**
         * Both default sizes are 2.
         */
        const val DEFAULT_SIZE_CURATED = 2
        const val DEFAULT_SIZE_RECOMMENDED = 2
    }
}
