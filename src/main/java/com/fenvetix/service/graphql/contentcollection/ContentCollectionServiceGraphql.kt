package com.fenvetix.service.graphql.contentcollection

import base.GraphqlService
import com.fenvetix.service.graphql.GraphqlApi
import com.google.gson.annotations.SerializedName
import config.Endpoints
import content.ContentFeedMapper
import contentmodel.ContentCategory
import contentmodel.ContentCollection
import java.io.StringReader
import queries.ContentCollectionQuery
import queries.SiteLabelQuery
import utils.JsonUtils

class ContentCollectionServiceGraphql(
    private val endpoints: Endpoints,
    api: GraphqlApi) : GraphqlService(api, "ContentCollectionServiceGraphql"), ContentCollectionService {

    override suspend fun getContentCollectionCategories(): List<ContentCategory> = executeQuery(
        query = SiteLabelQuery(SITE_LABEL_CONTENT_COLLECTION),
        transform = { siteLabelQueryData ->
            siteLabelQueryData.siteLabels?.firstOrNull { it.name == SITE_LABEL_CONTENT_COLLECTION }?.json?.let {
                // A label whose JSON fails to parse or has no "category" throws; an empty list
                // after filtering does not.
                JsonUtils.parse<CategoryJson>(StringReader(it))?.category?.let(::createCategoryList)
                    ?: error("Cannot parse categories, for [$SITE_LABEL_CONTENT_COLLECTION]")
            } ?: error("Missing siteLabel data, for [$SITE_LABEL_CONTENT_COLLECTION]")
        }
    )

    override suspend fun getContentCollection(id: String): ContentCollection? = executeQuery(
        query = ContentCollectionQuery(contentCollectionId = id),
        transform = { it.contentCollection?.createContentCollection(id) }
    )

    /**
     * A missing id falls back to the requested one. A blank display name, or no feed entry
     * surviving buildFeedResult, throws instead of yielding a partial collection.
     */
    private fun ContentCollectionQuery.ContentCollection.createContentCollection(fallbackId: String): ContentCollection =
        ContentCollection(
            id = id ?: fallbackId,
            displayName = displayName?.trim()?.ifEmpty { null } ?: error("Missing displayName"),
            description = description?.trim(),
            feedResults = feedResults?.mapNotNull { it.buildFeedResult() }?.ifEmpty { null } ?: error("Missing feedResults")
        )

    /**
     * Returns null, dropping the entry, when feedRef is absent, the feed cannot be resolved, the
     * URL is null or empty, or the title is null or empty.
     */
    private fun ContentCollectionQuery.FeedEntry.buildFeedResult(): ContentCollection.FeedResult? = item?.feedRef?.let { feedRef ->
        val feed = ContentFeedMapper.resolveFeed(feedRef) ?: return null
        val url = ContentFeedMapper.buildUrl(
            endpoints = endpoints,
            topicIds = feed.topics?.map { topic -> topic.topicId })

        if (url.isNullOrEmpty()) return null

        val title = feed.title?.ifEmpty { null } ?: return null
        // A missing visible flag counts as not new.
        ContentCollection.FeedResult(
            id = feed.id,
            feedType = ContentFeedMapper.feedType(feedRef),
            url = url,
            description = feed.description.orEmpty(),
            title = title,
            imgUrl = feed.imageUrl,
            isNew = feed.visible ?: false
        )
    }

    /**
     * A category is skipped when its name is null or empty or none of its topics survive
     * createTopicList.
     */
    private fun createCategoryList(categories: List<CategoryJson.CategoryContent>): List<ContentCategory> = categories.mapNotNull {
        ContentCategory(
            name = it.name?.ifEmpty { null } ?: return@mapNotNull null,
            topics = it.topics?.let { topicContentList -> createTopicList(topicContentList) }?.ifEmpty { null } ?: return@mapNotNull null
        )
    }

    /**
     * Every field is required; only contentFeed is also rejected when empty.
     */
    private fun createTopicList(topics: List<CategoryJson.CategoryContent.TopicContent>): List<ContentCategory.Topic> = topics.mapNotNull {
        ContentCategory.Topic(
            topicFeedId = it.contentFeed?.ifEmpty { null } ?: return@mapNotNull null,
            id = it.id ?: return@mapNotNull null,
            name = it.name ?: return@mapNotNull null,
            imgUrl = it.imageUrl ?: return@mapNotNull null,
            darkImgUrl = it.darkImageUrl ?: return@mapNotNull null
        )
    }

    /**
     * Gson keys differ from property names for the image fields: imgUrl and darkImgUrl.
     */
    private data class CategoryJson(
        @SerializedName("category")
        val category: List<CategoryContent>?
    ) {
        data class CategoryContent(
            @SerializedName("name")
            val name: String?,
            @SerializedName("topics")
            val topics: List<TopicContent>?
        ) {
            data class TopicContent(
                @SerializedName("id")
                val id: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("imgUrl")
                val imageUrl: String?,
                @SerializedName("darkImgUrl")
                val darkImageUrl: String?,
                @SerializedName("contentFeed")
                val contentFeed: String?
            )
        }
    }

    companion object {
        private const val SITE_LABEL_CONTENT_COLLECTION = "mobileApp.homeFeed.contentCollection"
    }
}
