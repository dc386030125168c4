/*
 * Gson-mapped, fully nullable form of stage-detail messages. Type and position stay raw strings,
 * and it adds an enabled flag that the typed StageDetailFlexibleMessages model lacks.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class StageDetailFlexibleMessagesRemote(
    @SerializedName("messages") val messages: List<Message>?
) {

    data class Message(
        @SerializedName("type") val type: String?,
        @SerializedName("position") val position: String?,
        @SerializedName("enabled") val enabled: Boolean?,
        @SerializedName("image") val image: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("ctaUrl") val ctaUrl: String?,
        @SerializedName("weeks") val weeks: List<Int>?,
    ) {
        companion object
    }

    /**
     * Empty companion serves as the receiver for extensions such as default.
     */
    companion object
}
