/*
 * Loads the list of loyalty reward actions, preferring a JSON string from remote config and
 * falling back to a JSON raw resource bundled with the app. Both sources are parsed into the
 * private LoyaltyRewardActionJson shape and then pass through toRewardActions, which checks each
 * entry and maps its type and cap strings to enums. The work runs on the IO dispatcher, and the
 * result can still be null if the bundled JSON fails to parse.
 */
package com.fenvetix.service.graphql.loyalty

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.utils.android.json.JsonUtils
import com.google.gson.annotations.SerializedName
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FeatureType
import unnamed.LoyaltyRewardAction
import unnamed.RepeatType
import resources.RawResourceIds

class LoyaltyRewardActionsApiRemoteConfig @JvmOverloads constructor(
    private val context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val defaultSource: () -> InputStream = { context.resources.openRawResource(RawResourceIds.rewards) }
) : LoyaltyRewardActionsApi {

    // Remote config wins when it yields at least one action; otherwise the bundled JSON is used.
    override suspend fun loadRewardActions(): List<LoyaltyRewardAction>? {
        // Reading the raw resource and parsing JSON are blocking, so they are kept off the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            // For example, if remote JSON holds three entries that all have unknown types, the
            // list is empty after filtering, takeIf turns it into null, and the bundled list is
            // used.
            fromRemoteSource()?.takeIf { it.isNotEmpty() } ?: fromLocalSource()
        }
    }

    private fun fromLocalSource(): List<LoyaltyRewardAction>? {
        val inputStream = defaultSource()
        // use closes the reader and the underlying resource stream even if parsing throws.
        return inputStream.bufferedReader().use { reader -> JsonUtils.parse<List<LoyaltyRewardActionJson>>(reader) }
            ?.let { toRewardActions(it) }
    }

    private fun fromRemoteSource(): List<LoyaltyRewardAction>? {
        val json = remoteConfig.getLoyaltyRewardActions()
        // An empty string means no remote value is set, so the method skips parsing and lets the
        // caller fall back.
        if (json.isEmpty()) return null
        return JsonUtils.parse<List<LoyaltyRewardActionJson>>(json.reader())?.let { toRewardActions(it) }
    }

    // Entries with an unknown type or cap, a missing title or icon, or negative points are dropped.
    private fun toRewardActions(json: List<LoyaltyRewardActionJson>): List<LoyaltyRewardAction> {
        return json.mapNotNull { jsonAction ->
            val type = featureTypeOf(jsonAction.getType()?.trim()) ?: return@mapNotNull null
            val title = jsonAction.getTitle()?.trim() ?: return@mapNotNull null
            val subtitle = jsonAction.getSubtitle()
            // Missing points stay null and are kept. Zero is kept, while -5 drops the entry.
            val points = jsonAction.getPoints()?.run { if (this < 0) return@mapNotNull null else this }
            // The icon is not trimmed, so only an exactly empty string rejects it.
            val icon = jsonAction.getIcon()?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val cap = repeatTypeOf(jsonAction.getCap()?.trim()) ?: return@mapNotNull null
            // Only the survey action carries a deeplink, and there it is required.
            val deeplink =
                if (type == FeatureType.AeroflowSurvey) jsonAction.getDeeplink().takeUnless { it.isNullOrEmpty() } ?: return@mapNotNull null
                else null
            LoyaltyRewardAction(
                type = type,
                name = title,
                description = subtitle,
                rewardPoints = points,
                imageUrl = icon,
                url = deeplink,
                frequencyCap = cap
            )
        }
    }

    // The JSON names each action by its loyalty event (the names LoyaltySyncWorker sends).
    private fun featureTypeOf(value: String?): FeatureType? = when (value) {
        "THREE_THINGS_COMPLETED" -> FeatureType.Checklist
        "BABYNAME_SHUFFLED" -> FeatureType.BabyNameShuffle
        "DAILY_READS_READ" -> FeatureType.DailyReads
        "KICK_TRACKED" -> FeatureType.KickTracker
        "SYMPTOM_TRACKED" -> FeatureType.SymptomTracker
        "BUMPIE_ADDED" -> FeatureType.Bumpie
        "MAILING_ADDRESS_COMPLETED" -> FeatureType.AddressCapture
        "PUSH_NOTIFICATIONS_ENABLED" -> FeatureType.Push
        "AEROFLOW_LEADGEN_SUBMITTED" -> FeatureType.AeroflowSurvey
        else -> null
    }

    private fun repeatTypeOf(value: String?): RepeatType? = when (value) {
        "DAILY" -> RepeatType.Daily
        "WEEKLY" -> RepeatType.Weekly
        "ONE_TIME" -> RepeatType.OneTime
        else -> null
    }

    // Every field is nullable, so a missing key reaches toRewardActions as null and is judged
    // there instead of breaking the parse.
    private data class LoyaltyRewardActionJson(
        @SerializedName("type") private val type: String?,
        @SerializedName("title") private val title: String?,
        @SerializedName("subtitle") private val subtitle: String?,
        @SerializedName("icon") private val icon: String?,
        @SerializedName("points") private val points: Int?,
        @SerializedName("cap") private val cap: String?,
        @SerializedName("deeplink") private val deeplink: String?
    ) {
        fun getType(): String? = type
        fun getTitle(): String? = title
        fun getSubtitle(): String? = subtitle
        fun getIcon(): String? = icon
        fun getPoints(): Int? = points
        fun getCap(): String? = cap
        fun getDeeplink(): String? = deeplink
    }
}
