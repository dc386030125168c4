/*
 * Builds the loyalty FAQ as a flat list of FaqContent from JSON: the remote-config string is tried
 * first, and the bundled raw resource is used when that yields null or an empty list. Both sources
 * pass through the same private Gson-annotated model and mapping chain: sections are flattened,
 * each kept section is prefixed by its title, and each item becomes an identified or a plain
 * section. Parsing runs on the IO dispatcher.
 */
package com.fenvetix.service.graphql.loyalty

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.google.gson.annotations.SerializedName
import java.io.InputStream
import java.util.UUID
import com.fenvetix.utils.android.json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FaqContent
import resources.RawResourceIds

/**
 * defaultSource is called on every local read, so each read opens a fresh stream, which the use
 * block closes.
 */
class LoyaltyFaqApiRemoteConfig @JvmOverloads constructor(
    private val context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val defaultSource: () -> InputStream = {
        val faqRawStream = context.resources.openRawResource(RawResourceIds.loyaltyFaq)
        faqRawStream
    }
) : LoyaltyFaqApi {

    // Remote config content wins; the bundled raw resource is the fallback.
    override suspend fun getSections(): List<FaqContent>? = withContext(Dispatchers.IO) {
        val remoteContent = readFromRemoteSource()
        // An empty list also falls back, e.g. remote JSON whose sections all lack titles maps to
        // [] and the raw resource is read instead.
        if (!remoteContent.isNullOrEmpty()) {
            remoteContent
        } else {
            readFromLocalSource()
        }
    }

    private fun readFromLocalSource(): List<FaqContent>? {
        return defaultSource()
            .bufferedReader()
            .use { reader ->
                JsonUtils.parse<LoyaltyFaqJson>(reader)?.mapJson()
            }
    }

    private fun readFromRemoteSource(): List<FaqContent>? {
        val faqJson = remoteConfig.loyaltyFaqJson()
        // A blank config value skips parsing entirely.
        if (faqJson.isEmpty()) {
            return null
        }
        return JsonUtils.parse<LoyaltyFaqJson>(faqJson.reader())?.mapJson()
    }

    private fun LoyaltyFaqJson.mapJson(): List<FaqContent>? = sections?.flatMap { it.mapSection() }

    private fun LoyaltyFaqJson.FaqSectionJson.mapSection(): List<FaqContent> {
        // A section missing its title, or with no item that maps, is dropped, so a title is never
        // emitted alone.
        if (title.isNullOrEmpty()) {
            return emptyList()
        }
        val items = items?.mapNotNull { it.mapItem() }
        if (items?.isNotEmpty() == true) {
            return listOf(FaqContent.FaqTitle(title)) + items
        } else {
            return emptyList()
        }
    }

    private fun LoyaltyFaqJson.FaqItemJson.mapItem(): FaqContent? {
        // The bold header is only used in the without-id branch below.
        val header = question?.let { listOf(FaqContent.FaqItem.FaqText("<b>$it</b>")) }.orEmpty()
        val answer = answer?.mapNotNull { answerJson ->
            answerJson.text?.let { t -> FaqContent.FaqItem.FaqText(t) }
        }.orEmpty()
        val cta = cta?.title?.let { t -> listOf(FaqContent.FaqItem.FaqOptOut(FaqContent.FaqLinkType.OptOut, t)) }.orEmpty()
        // Example: question "Q", answer ["A"], cta "Stop" gives WithId("Q", [A, OptOut]); with no
        // answers it gives WithoutId([<b>Q</b>, OptOut]); with nothing it gives null, which
        // mapNotNull drops.
        return if (question.isNullOrEmpty() || answer.isEmpty()) {
            (header + answer + cta).takeIf { it.isNotEmpty() }?.let { FaqContent.FaqSection.FaqSectionWithoutId(items = it) }
        } else {
            // The id is random, so it changes on every load.
            FaqContent.FaqSection.FaqSectionWithId(
                id = UUID.randomUUID().toString(),
                title = question,
                items = answer + cta
            )
        }
    }

    private data class LoyaltyFaqJson(
        @SerializedName("sections") val sections: List<FaqSectionJson>?
    ) {
        data class FaqSectionJson(
            @SerializedName("title") val title: String?,
            @SerializedName("items") val items: List<FaqItemJson>?
        )

        data class FaqItemJson(
            @SerializedName("question") val question: String?,
            @SerializedName("answer") val answer: List<FaqAnswerJson>?,
            @SerializedName("cta") val cta: FaqCtaJson?
        )

        data class FaqAnswerJson(
            @SerializedName("text") val text: String?
        )

        data class FaqCtaJson(
            @SerializedName("title") val title: String?
        )
    }
}
