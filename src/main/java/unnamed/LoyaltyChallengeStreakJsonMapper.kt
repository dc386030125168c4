@file:JvmName("LoyaltyChallengeStreakJsonMapper")

package unnamed

import com.fenvetix.service.graphql.loyalty.model.LoyaltySessionStreakChallengeTypeToken
import com.fenvetix.utils.android.json.JsonUtils
import com.google.gson.Gson

/**
 * The session-streak challenge as the JSON kept in the app preferences: a
 * [LoyaltySessionStreakChallengeJson] whose type names the state (Disabled, Initial, InProgress,
 * Completed), with the fields that state holds.
 */
fun LoyaltyChallengeStreakModel.toJson(): String = JsonUtils.toJson(
    when (this) {
        is Disabled -> LoyaltySessionStreakChallengeJson(
            "Disabled", null, null, null, null, null, null, null, null, null, null
        )
        is Initial -> LoyaltySessionStreakChallengeJson(
            "Initial", name, description, lengthDays, points,
            initialMessages, inProgressMessages, completedMessages, null, null, null
        )
        is InProgress -> LoyaltySessionStreakChallengeJson(
            "InProgress", name, description, lengthDays, points,
            initialMessages, inProgressMessages, completedMessages, startedDate, updatedDate, null
        )
        is Completed -> LoyaltySessionStreakChallengeJson(
            "Completed", name, description, lengthDays, points,
            initialMessages, inProgressMessages, completedMessages, startedDate, null, dateCompleted
        )
    }
)

/**
 * The stored challenge, or null when the text is not such JSON, names no known state or lacks a
 * field its state needs (the caller then starts from the current config).
 */
fun String.fromJson(): LoyaltyChallengeStreakModel? {
    val json = try {
        Gson().fromJson<LoyaltySessionStreakChallengeJson>(this, LoyaltySessionStreakChallengeTypeToken().type)
    } catch (e: Exception) {
        Logger2.warn("LoyaltySessionStreakChallengeManager", e) { "Unable to read the stored challenge" }
        null
    } ?: return null
    if (json.type == "Disabled") return Disabled
    val name = json.name ?: return null
    val description = json.description ?: return null
    val lengthDays = json.lengthDays ?: return null
    val points = json.points ?: return null
    val initialMessages = json.initialMessages ?: return null
    val inProgressMessages = json.inProgressMessages ?: return null
    val completedMessages = json.completedMessages ?: return null
    return when (json.type) {
        "Initial" -> Initial(name, description, lengthDays, points, initialMessages, inProgressMessages, completedMessages)
        "InProgress" -> InProgress(
            name, description, lengthDays, points, initialMessages, inProgressMessages, completedMessages,
            json.startedDate ?: return null, json.updatedDate ?: return null
        )
        "Completed" -> Completed(
            name, description, lengthDays, points, initialMessages, inProgressMessages, completedMessages,
            json.startedDate ?: return null, json.dateCompleted ?: return null
        )
        else -> null
    }
}
