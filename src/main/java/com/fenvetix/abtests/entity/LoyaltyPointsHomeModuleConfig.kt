/*
 * Holds the remote home-module settings for enrolled and unenrolled users, and each section may be
 * absent.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class LoyaltyPointsHomeModuleConfig(
    @SerializedName(value = "enrolled")
    val enrolled: Enrolled?,

    @SerializedName(value = "unenrolled")
    val unenrolled: Unenrolled?,
) {

    /**
     * The message and session count take these Kotlin defaults when the object is built without
     * those arguments.
     */
    data class Unenrolled(
        @SerializedName(value = "message")
        val message: String? = "Join KinderNest Rewards",

        @SerializedName(value = "hideAfterSessionsCount")
        val hideAfterSessionsCount: Int? = 5
    )

    data class Enrolled(
        @SerializedName(value = "message")
        val message: String? = "KinderNest Rewards:",
    )

    companion object
}
