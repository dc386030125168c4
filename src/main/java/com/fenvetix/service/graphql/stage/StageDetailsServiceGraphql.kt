/*
 * Turns GraphQL query results into the app's Stage and StageDetails models, implementing
 * StageDetailsService on top of GraphqlService. Each public fetch runs a query through execute and
 * hands the response data to an extension builder, which throws through error when a required
 * field is absent. Image, metadata and hotspot helpers filter out incomplete entries instead of
 * failing. Every image and hotspot URL passes through resolveUrl, so all link resolution depends
 * on the injected endpoints.
 */
package com.fenvetix.service.graphql.stage

import com.fenvetix.service.graphql.GraphqlApi
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import config.Endpoints
import fragments.ImageFragment
import unnamed.Logger2
import models.Stage
import models.StageDetails
import models.StageDetailsRequest
import queries.StageDetailsQuery
import queries.StagesQuery
import service.GraphqlService
import services.StageDetailsService
import urls.UrlUtils
import java.io.StringReader

class StageDetailsServiceGraphql(
    private val endpoints: Endpoints,
    api: GraphqlApi.Moltres,
) : GraphqlService(api, "StageDetails.Graphql"), StageDetailsService {

    companion object

    /**
     * Each id is converted with toInt because StagesQuery takes Int ids, and the whole list goes
     * out in one request.
     */
    override suspend fun fetchStages(stageIds: List<Long>): List<Stage> {
        val request = StagesQuery(stageIds.map { it.toInt() })
        return execute(request) { data ->
            val stagesInfo = data.stagesInfo ?: error("missing stages info")
            stagesInfo.buildStages()
        }
    }

    /**
     * Only the first stageInfo entry is used, and a null content or an empty list throws.
     */
    override suspend fun fetchStageDetails(request: StageDetailsRequest): StageDetails =
        execute(StageDetailsQuery(request.selectedStage.id.toInt())) { data ->
            (data.content?.stageInfo?.firstOrNull() ?: error("Missing stage data")).buildStagePage(request)}

    /**
     * Every field is nullable with a default, so keys missing from the JSON stay null and
     * parseHotspots can drop that entry; the JSON key "caption" fills text.
     */
    data class HotspotJson(
        @SerializedName("id")
        val id: Long? = null,

        @SerializedName("x")
        val x: Float? = null,

        @SerializedName("y")
        val y: Float? = null,

        @SerializedName("caption")
        val text: String? = null,
    )

    /**
     * Entries with a null or empty key or value are dropped, and each value is wrapped in a
     * one-item list; with duplicate keys toMap keeps the last, so entries a=1, a=2 give {a=[2]}.
     */
    fun List<StageDetailsQuery.MetadataEntry>.buildMetadataMap(): Map<CharSequence, List<CharSequence>> =
        mapNotNull { node ->
            val key = node.key?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val value = node.value?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            key to listOf(value)
        }.toMap()

    /**
     * Required fields such as title, summary, captions, image URLs and HTML throw when null, while
     * adEnabled, metadata, images and hotspots fall back to false or empty.
     */
    fun StageDetailsQuery.StageInfo.buildStagePage(request: StageDetailsRequest): StageDetails {
        val stageDetails = this.stage ?: error("Missing stage")
        val stage = stageDetails.stageFragment ?: error("Missing stage")
        val stagePage = this.stagePage ?: error("Missing stagePage")
        val urlMapping = UrlUtils.fromMappings(endpoints, stagePage.urlMappings?.map { it.url })
        // A null or empty mapping result counts as missing, so a page with no resolvable URL fails
        // rather than being built.
        if (urlMapping.isNullOrEmpty()) {
            error("Missing stagePage.urlMappings")
        }

        val metadataMap = stagePage.metadata?.entries?.buildMetadataMap() ?: emptyMap()

        return StageDetails(
            request.currentStage,
            request.selectedStage,
            stagePage.id,
            urlMapping,
            stagePage.title ?: error("Missing stagePage.title"),
            stagePage.adEnabled ?: false,
            metadataMap,
            StageDetails.Page(
                stagePage.summary ?: error("Missing stagePage.summary"),
                stagePage.metadataEdited
            ),
            StageDetails.Images(
                stage.images?.map { it.imageFragment }?.buildImageItems() ?: emptyList()
            ),
            StageDetails.AboveFold(
                stage.yourBabyCaption ?: error("Missing stage.yourBabyCaption"),
                stage.yourBabyImgUrl?.let { url ->
                    resolveUrl(url) ?: error("Missing stage.yourBabyImgUrl")
                } ?: error("Missing stage.yourBabyImgUrl"),
                stage.yourBabyHotspots?.parseHotspots() ?: emptyList(),
                stage.yourBabyHtml ?: error("Missing stage.yourBabyHtml"),
                stagePage.metadataEdited
            ),
            StageDetails.BelowFold(
                stage.yourBodyCaption ?: error("Missing stage.yourBabyCaption"),
                stage.yourBodyImgUrl?.let { url ->
                    resolveUrl(url) ?: error("Missing stage.yourBabyImgUrl")
                } ?: error("Missing stage.yourBabyImgUrl"),
                stage.yourBodyHotspots?.parseHotspots() ?: emptyList(),
                stage.yourBodyHtml ?: error("Missing stage.yourBabyHtml"),
                stagePage.metadataEdited
            ),
        )
    }

    /**
     * Stages with a null or empty button or body image are skipped silently, while a stage that
     * has both images but no name throws.
     */
    fun StagesQuery.StagesInfo.buildStages(): List<Stage> =
        stages.mapNotNull { item ->
            item.stage?.run {
                val babyImage = buttonImg?.takeIf {it.isNotEmpty()} ?: return@mapNotNull null
                val bodyImage = bodyImg?.takeIf {it.isNotEmpty()} ?: return@mapNotNull null
                val name = stageName ?: error("Missing stageName")
                Stage(
                    name,
                    resolveUrl(babyImage) ?: error("Missing babyImage"),
                    resolveUrl(bodyImage) ?: error("Missing bodyImage"),
                    before?.map { it.imageFragment }?.buildImageItems() ?: emptyList(),
                )
            }
        }

    // SVG images and images without a group are skipped
    fun List<ImageFragment>.buildImageItems(): List<Stage.Image> = mapNotNull { image ->
        image.url
            ?.run { trim().takeUnless { it.endsWith(".svg") } }
            ?.let { resolveUrl(it) }
            ?.takeIf { it.isNotEmpty() }
            ?.let { url ->
                image.info?.let { info ->
                    val group = info.group?.trim()
                    // The group is trimmed first, so a group of only spaces counts as empty.
                    if (group.isNullOrEmpty()) null
                    else {
                        Stage.Image(
                            url,
                            image.altText ?: "",
                            info.subtitle.toString(),
                            group,
                            info.opaque ?: false
                        )
                    }
                }
            }
    }

    /**
     * Returns a nullable result, which callers either filter on or turn into an error.
     */
    private fun resolveUrl(url: String) =
        UrlUtils.resolve(endpoints, url)

    /**
     * A parse failure is logged and gives an empty list, so bad hotspot JSON never fails the page;
     * items lacking any of id, x, y or caption are dropped.
     */
    fun String.parseHotspots(): List<StageDetails.Hotspot> {
        val hotspots = try {
            // A TypeToken is needed because a plain class literal cannot carry the List element
            // type for Gson.
            Gson().fromJson<List<HotspotJson>>(StringReader(this), object : TypeToken<List<HotspotJson>>() {}.type)
        } catch(e: Throwable) {
            Logger2.error("JsonUtils", e) { "Cannot parse json" }
            null
        }
        return hotspots?.mapNotNull { item ->
            StageDetails.Hotspot(
                item.id ?: return@mapNotNull null,
                item.x ?: return@mapNotNull null,
                item.y ?: return@mapNotNull null,
                item.text ?: return@mapNotNull null
            )
        } ?: emptyList()
    }
}
