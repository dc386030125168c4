package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable and mapped to the JSON key of its own name.
 */
data class LoyaltySessionStreakPromptConfig(
    @field:JsonName("isCompleted") val isCompleted: Boolean?,
    @field:JsonName("isFailed") val isFailed: Boolean?,
    @field:JsonName("totalSteps") val totalSteps: Int?
) {
    companion object
}
