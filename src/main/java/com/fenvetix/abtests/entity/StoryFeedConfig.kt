/*
 * Gson-mapped story feed setting. The companion constants hold the two known feedType strings.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class StoryFeedConfig(
    @SerializedName("feedType") val feedType: String?
) {
    companion object {
        const val FEED_TYPE_SCHEDULED = "Scheduled"
        const val FEED_TYPE_USER_SESSION_BASED = "UserSessionBased"
    }
}
