/*
 * Maps a loyalty streak challenge's JSON keys, each named exactly, onto nullable fields.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a field null when its key is absent. The three dates are read as Long numbers, and
 * lengthDays and points as Int.
 */
data class LoyaltySessionStreakChallengeJson(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("lengthDays") val lengthDays: Int?,
    @field:SerializedName("points") val points: Int?,
    @field:SerializedName("initialMessages") val initialMessages: String?,
    @field:SerializedName("inProgressMessages") val inProgressMessages: String?,
    @field:SerializedName("completedMessages") val completedMessages: String?,
    @field:SerializedName("startedDate") val startedDate: Long?,
    @field:SerializedName("updatedDate") val updatedDate: Long?,
    @field:SerializedName("dateCompleted") val dateCompleted: Long?,
)
