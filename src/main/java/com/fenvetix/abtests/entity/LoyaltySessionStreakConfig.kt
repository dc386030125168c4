/*
 * Turns a remote JSON string into a validated loyalty session streak config, or into DEFAULT when
 * the JSON cannot be parsed or any field is missing or invalid. JsonConverter first has Gson read
 * the text into the all-nullable LoyaltySessionStreakConfigJson mirror. It then copies each field
 * into the non-null domain type, trimming strings and requiring positive numbers. serialize goes
 * the other way and writes a domain object straight to JSON.
 */
package com.fenvetix.abtests.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import unnamed.Logger
import unnamed.RemoteConverter
import com.google.gson.annotations.SerializedName

data class LoyaltySessionStreakConfig(
    val isEnabled: Boolean,
    val name: String,
    val description: String,
    val lengthDays: Int,
    val points: Int,
    val progressMessages: ProgressMessages,
) {

    companion object {
        /**
         * Disabled, with empty texts and zero counts: convertRemote never builds these values from
         * valid input, so they mark the fallback.
         */
        val DEFAULT = LoyaltySessionStreakConfig(
            false,
            "",
            "",
            0,
            0,
            ProgressMessages("", "", ""),
        )
    }

    object JsonConverter : RemoteConverter<LoyaltySessionStreakConfig> {
        override fun convertRemote(json: String): LoyaltySessionStreakConfig {
            val reader = StringReader(json)
            val type = object : TypeToken<LoyaltySessionStreakConfigJson>() {}.type
            // Any Throwable from parsing is logged and turned into null, so bad input ends at
            // DEFAULT instead of throwing to the caller.
            val parsed: LoyaltySessionStreakConfigJson? = try {
                Gson().fromJson<LoyaltySessionStreakConfigJson>(reader, type)
            } catch (e: Throwable) {
                Logger.log("JsonUtils", e) { "Cannot parse json" }
                null
            }
            // Any missing, blank or non-positive value makes the whole config fall back to DEFAULT
            return parsed
                ?.run {
                    // A false enabled is accepted, because only null is rejected; for example days
                    // 7 with points 0 fails the positive check and yields DEFAULT.
                    LoyaltySessionStreakConfig(
                        enabled ?: return@run null,
                        name?.trim()?.takeIf { it.isNotEmpty() } ?: return@run null,
                        subCopy?.trim()?.takeIf { it.isNotEmpty() } ?: return@run null,
                        days?.takeIf { it > 0 } ?: return@run null,
                        points?.takeIf { it > 0 } ?: return@run null,
                        progressMessages?.run {
                            // An inner return@run leaves only this nested run, which makes
                            // progressMessages null; the outer elvis then rejects the whole
                            // config.
                            ProgressMessages(
                                available?.trim()?.takeIf { it.isNotEmpty() } ?: return@run null,
                                inProgress?.trim()?.takeIf { it.isNotEmpty() } ?: return@run null,
                                completed?.trim()?.takeIf { it.isNotEmpty() } ?: return@run null,
                            )
                        } ?: return@run null,
                    )
                }
                ?: DEFAULT
        }

        /**
         * The domain class has no SerializedName annotations, so its property names (isEnabled,
         * lengthDays, description) become the output keys.
         */
        override fun serialize(config: LoyaltySessionStreakConfig): String {
            return Gson().toJson(config)
        }

        /**
         * Every field is nullable, so keys absent from the JSON arrive as null and convertRemote
         * can reject them; the key "subcopy" maps to subCopy.
         */
        @Suppress("PropertyName")
        data class LoyaltySessionStreakConfigJson(
            @SerializedName("enabled")
            var enabled: Boolean? = null,

            @SerializedName("days")
            var days: Int? = null,

            @SerializedName("points")
            var points: Int? = null,

            @SerializedName("name")
            var name: String? = null,

            @SerializedName("subcopy")
            var subCopy: String? = null,

            @SerializedName("progressMessages")
            var progressMessages: ProgressMessagesJson? = null,
        ) {

            data class ProgressMessagesJson(
                @SerializedName("available")
                var available: String? = null,

                @SerializedName("inProgress")
                var inProgress: String? = null,

                @SerializedName("completed")
                var completed: String? = null,
            )
        }
    }

    /**
     * The three texts shown for each streak state; convertRemote only builds them non-blank and
     * trimmed.
     */
    data class ProgressMessages(
        val available: String,
        val inProgress: String,
        val completed: String,
    )
}
