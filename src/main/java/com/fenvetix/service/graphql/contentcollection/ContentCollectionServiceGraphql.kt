/*
 * Fetches one content collection over GraphQL and maps the query result into a ContentCollection
 * model. getContentCollection runs the query through executeQuery, createContentCollection builds
 * the model, and buildFeedResult turns each feed entry into a FeedResult or drops it. A collection
 * whose display name is blank or missing, or which has no usable feed entries, raises an error.
 */
package com.fenvetix.service.graphql.contentcollection

import base.GraphqlService
import com.fenvetix.service.graphql.GraphqlApi
import config.Endpoints
import content.ContentFeedMapper
import contentmodel.ContentCollection
import queries.ContentCollectionQuery

/**
 * The content collection by its id (ContentCollectionQuery). Its topic categories
 * (getContentCollectionCategories, over the site label) stand in unnamed.ContentFeedSource, the
 * built content collections' source.
 */
class ContentCollectionServiceGraphql(
    private val endpoints: Endpoints,
    api: GraphqlApi) : GraphqlService(api, "ContentCollectionServiceGraphql"), ContentCollectionService {

    override suspend fun getContentCollection(id: String): ContentCollection? = executeQuery(
        query = ContentCollectionQuery(contentCollectionId = id),
        transform = { it.contentCollection?.createContentCollection(id) }
    )

    /**
     * The requested id fills in when the response omits one; a display name of only spaces trims
     * to empty and triggers "Missing displayName".
     */
    private fun ContentCollectionQuery.ContentCollection.createContentCollection(fallbackId: String): ContentCollection =
        ContentCollection(
            id = id ?: fallbackId,
            displayName = displayName?.trim()?.ifEmpty { null } ?: error("Missing displayName"),
            description = description?.trim(),
            feedResults = feedResults?.mapNotNull { it.buildFeedResult() }?.ifEmpty { null } ?: error("Missing feedResults")
        )

    private fun ContentCollectionQuery.FeedEntry.buildFeedResult(): ContentCollection.FeedResult? = item?.feedRef?.let { feedRef ->
        val feed = ContentFeedMapper.resolveFeed(feedRef) ?: return null
        // The URL comes from the endpoints and the feed's topic ids; absent topics pass null.
        val url = ContentFeedMapper.buildUrl(
            endpoints = endpoints,
            topicIds = feed.topics?.map { topic -> topic.topicId })

        // Entries whose feed reference does not resolve, or that have no URL, are skipped.
        if (url.isNullOrEmpty()) return null

        val title = feed.title?.ifEmpty { null } ?: return null
        // isNew is taken from visible and is false when that is absent.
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
}
