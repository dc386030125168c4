package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields are nullable, so a missing JSON key becomes null rather than stopping the object from
 * being read.
 */
data class LoyaltySessionStreakChallengeJson(
    @field:JsonKey("type") val type: String?,
    @field:JsonKey("name") val name: String?,
    @field:JsonKey("description") val description: String?,
    @field:JsonKey("lengthDays") val lengthDays: Int?,
    @field:JsonKey("points") val points: Int?,
    @field:JsonKey("initialMessages") val initialMessages: String?,
    @field:JsonKey("inProgressMessages") val inProgressMessages: String?,
    @field:JsonKey("completedMessages") val completedMessages: String?,
    @field:JsonKey("startedDate") val startedDate: Long?,
    @field:JsonKey("updatedDate") val updatedDate: Long?,
    @field:JsonKey("dateCompleted") val dateCompleted: Long?,
)
