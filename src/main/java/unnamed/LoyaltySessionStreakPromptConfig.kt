/*
 * Gson-mapped prompt settings. Every field is nullable, so a missing JSON key leaves that field
 * null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class LoyaltySessionStreakPromptConfig(
    @field:SerializedName("isCompleted") val isCompleted: Boolean?,
    @field:SerializedName("isFailed") val isFailed: Boolean?,
    @field:SerializedName("totalSteps") val totalSteps: Int?
) {
    companion object
}
