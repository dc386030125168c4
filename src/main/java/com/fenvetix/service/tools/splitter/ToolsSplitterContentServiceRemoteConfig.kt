/*
 * Loads splitter content for a given type, preferring JSON text from remote config and falling
 * back to a bundled raw resource. loadContent runs both reads on the IO dispatcher. Each read
 * parses JSON into nullable data classes, then the mapping extensions trim strings and drop or
 * reject entries with missing fields. Any remote result other than success, such as empty text or
 * a failed parse or mapping, triggers the local read; exceptions other than cancellation become
 * error results.
 */
package com.fenvetix.service.tools.splitter

import android.content.Context
import com.fenvetix.abtests.BcRemoteConfig
import com.google.gson.annotations.SerializedName
import java.io.InputStream
import java.io.StringReader
import java.util.concurrent.CancellationException
import AppResources.RawResourceIds
import apiresult.LoadResult.ApiError
import apiresult.LoadResult.ApiResult
import apiresult.LoadResult.ContentLoadSuccess
import apiresult.toErrorResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toolsmodel.ToolsSplitterContent
import toolsmodel.ToolsSplitterContent.ToolsSplitterCardItem
import toolsmodel.ToolsSplitterContent.ToolsSplitterListItem
import toolsmodel.ToolsSplitterContent.ToolsSplitterListSection
import toolsmodel.ToolsSplitterContent.ToolsSplitterType
import toolsservice.ContentSource
import com.fenvetix.utils.android.json.JsonUtils

/**
 * defaultSource opens the type's raw resource unless a caller passes another stream supplier.
 */
class ToolsSplitterContentServiceRemoteConfig(
    context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val defaultSource: (ToolsSplitterType) -> InputStream =
        { type -> openResource(context, type) }
) : ContentSource {

    // Remote config content wins; the bundled resource is the fallback.
    override suspend fun loadContent(type: ToolsSplitterType): ApiResult {
        return try {
            return withContext(Dispatchers.IO) {
                // takeIf turns any remote ApiError into null, so the elvis reads the local source
                // instead.
                return@withContext readFromRemoteSource(type).takeIf { it is ContentLoadSuccess }
                    ?: readFromLocalSource(type)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates to the caller instead of being turned into
            // an error result by the Throwable branch below.
            throw e
        } catch (e: Throwable) {
            e.toErrorResult()
        }
    }

    // Each required text field is trimmed, and a null or empty value exits the whole function with
    // null. For example, a headline of "  " trims to "" and drops the card. A missing
    // showLoyaltyCharm becomes false.
    private fun ToolsSplitterContentJson.CardItem.toCardItem(): ToolsSplitterCardItem? {
        return ToolsSplitterCardItem(
            image = image?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            headline = headline?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            deck = deck?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            linkText = linkText?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            linkUrl = linkUrl?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            showLoyaltyCharm = showLoyaltyCharm ?: false,
        )
    }

    private fun ToolsSplitterContentJson.ListItem.toListItem(): ToolsSplitterListItem? {
        return ToolsSplitterListItem(
            text = text?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            url = url?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        )
    }

    // Invalid items are dropped before the emptiness check. Three items where one lacks a url keep
    // two. A section with no valid items, or no title, is null.
    private fun ToolsSplitterContentJson.ListSection.toListSection(): ToolsSplitterListSection? {
        return ToolsSplitterListSection(
            title = title?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            items = items?.mapNotNull { it.toListItem() }?.takeIf { it.isNotEmpty() } ?: return null
        )
    }

    // The headline and featuredItem are required. Invalid cards are filtered out and a missing
    // list yields an empty list. An invalid listSection becomes null without rejecting the
    // content.
    private fun ToolsSplitterContentJson.toContent(type: ToolsSplitterType): ToolsSplitterContent? {
        return ToolsSplitterContent(
            type = type,
            headline = headline?.trim()?.takeIf { it.isNotEmpty() } ?: return null,
            featuredItem = featuredItem?.toCardItem() ?: return null,
            cardItems = cardItems?.mapNotNull { it.toCardItem() } ?: emptyList(),
            listSection = listSection?.toListSection()
        )
    }

    private fun readFromLocalSource(type: ToolsSplitterType): ApiResult {
        // use closes the reader and its stream even if parsing throws; the exception then reaches
        // loadContent's catch.
        val json = defaultSource(type).bufferedReader().use {
            val reader = it
            JsonUtils.parse<ToolsSplitterContentJson>(reader)
        }
        // A null parse result or a failed mapping both fall through to the error below.
        json?.toContent(type)?.let { return ContentLoadSuccess(it) }

        return ApiError(
            message = "Cannot parse JSON from the default source",
            reason = ApiError.ContentLoadFailureReason.MissingData
        )
    }

    private fun readFromRemoteSource(type: ToolsSplitterType): ApiResult {
        val configText = when (type) {
            ToolsSplitterType.BabyNames -> remoteConfig.Q0()
            ToolsSplitterType.BirthPreferences -> remoteConfig.R0()
        }
        // Only truly empty text is rejected here; whitespace-only text goes on to parsing.
        if (configText.isEmpty()) {
            return ApiError(
                "No remote config data",
                reason = ApiError.ContentLoadFailureReason.MissingData,
            )
        }
        val reader = StringReader(configText)
        JsonUtils.parse<ToolsSplitterContentJson>(reader)
            ?.toContent(type)
            ?.let { return ContentLoadSuccess(it) }
        return ApiError(
            message = "Cannot parse JSON from the remote source",
            reason = ApiError.ContentLoadFailureReason.MissingData
        )
    }

    // Every field is nullable so that absent keys reach the mappers as null, where they are
    // checked rather than assumed.
    internal data class ToolsSplitterContentJson(
        @SerializedName("headline") val headline: String?,
        @SerializedName("featuredItem") val featuredItem: CardItem?,
        @SerializedName("cardItems") val cardItems: List<CardItem>?,
        @SerializedName("listSection") val listSection: ListSection?
    ) {
        data class CardItem(
            @SerializedName("image") val image: String?,
            @SerializedName("headline") val headline: String?,
            @SerializedName("deck") val deck: String?,
            @SerializedName("linkText") val linkText: String?,
            @SerializedName("linkUrl") val linkUrl: String?,
            @SerializedName("showLoyaltyCharm") val showLoyaltyCharm: Boolean?
        )

        data class ListSection(
            @SerializedName("title") val title: String?,
            @SerializedName("items") val items: List<ListItem>?
        )

        data class ListItem(
            @SerializedName("text") val text: String?,
            @SerializedName("url") val url: String?
        )
    }

    companion object {
        /**
         * Maps each type to its raw resource. The returned stream is closed by the caller, as
         * readFromLocalSource does with use.
         */
        private fun openResource(context: Context, type: ToolsSplitterType): InputStream {
            return context.resources.openRawResource(
                when (type) {
                    ToolsSplitterType.BabyNames -> RawResourceIds.toolsSplitterBabyNames
                    ToolsSplitterType.BirthPreferences -> RawResourceIds.toolsSplitterBirthPreferences
                }
            )
        }
    }
}
