package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class ArticleFetchLambda(
    private val source: ArticleSource,
    private val nativeArticleParserHolder: NativeArticleParserHolder,
) {

    /**
     * Emits Loading and then one result, or a single Error when the source is not a reference.
     */
    suspend fun fetchByIdOrUrl(): Flow<ApiResult<MediaResource?>> = flow {
        val articleReference = findArticleReferenceOrEmit() ?: return@flow

        val parser = nativeArticleParserHolder.parser

        // look the article up by its id when known, otherwise by the path of its url
        val articleId = articleReference.articleId
        // Exactly one of the two lists is non-empty. The id takes precedence over the url.
        val (artifactIds, urls) = if (articleId != null) {
            listOf(articleId.toInt()) to emptyList<String>()
        } else {
            // A blank url becomes an empty path.
            emptyList<Int>() to listOf(getPathFromUrl(articleReference.url))
        }

        val result = parser.runWithApi(
            ArticleByIdOrUrlQuery(
                artifactIds = artifactIds,
                urls = urls,
            ),
        ) {
            // Only the first mapped node is used, giving null when there are none.
            response
                .data
                ?.artifacts
                ?.nodes
                ?.let(::mapFromRequest)
                ?.firstOrNull()
        }

        when (result) {
            is ApiResult.Success -> {
                // A Success without a resource (no matching node) is emitted as it is. A resource
                // must have a non-empty url, otherwise an exception ends the flow before anything
                // is emitted.
                result.data?.let { resource ->
                    require(resource.url.isNotEmpty()) { "Artifact url is missing" }
                    val handler: MediaResourceHandler = when (resource) {
                        is InlineMediaResource -> InlineMediaHandler
                        is LinkedMediaResource -> LinkedMediaHandler
                    }
                    handler.handle(resource)
                }
            }
            is ApiResult.Error -> {
                Logger.log("NativeArticle.Repo", result.cause) {
                    "article uri: ${source.toString()}, " +
                            "code: ${result.code}, " +
                            "errorType: ${result.errorType}"
                }
            }
        }

        // Errors are emitted after logging, just like successes.
        emit(result)
    }

    suspend fun fetchRelated(): Flow<ApiResult<RelatedArticlesQuery.Artifact?>> = flow {
        val articleReference = findArticleReferenceOrEmit() ?: return@flow

        val parser = nativeArticleParserHolder.parser

        parser.runWithApi(
            RelatedArticlesQuery(
                urlPath = getPathFromUrl(articleReference.url),
                isPCOS = PresentOptional(true),
            ),
        ) {
            response
                .data
                ?.artifacts
                ?.nodes
                ?.firstOrNull()
        }.also { result ->
            if (result is ApiResult.Error) {
                Logger.log("NativeArticle.Repo", result.cause) {
                    "article uri: ${articleReference.toString()}, " +
                            "code: ${result.code}, " +
                            "errorType: ${result.errorType}"
                }
            }
            emit(result)
        }
    }

    /**
     * Returns the [ArticleReference] and emits a loading state if the source [ArticleSource] refers to an
     * existing article. Otherwise, emits an [ApiResult.Error] to the results [flow] and returns `null`.
     */
    private suspend fun <T> FlowCollector<ApiResult<T>>.findArticleReferenceOrEmit(): ArticleReference? {
        // A local copy of the property lets the when smart-cast it.
        return when (val source = source) {
            // we progress with the process if the source is a reference to an article
            is ArticleSource.Reference -> {
                // Loading goes out before the query, so collectors see progress.
                emit(ApiResult.Loading(null))
                source.reference
            }
            // we emit an error for sources that cannot be used to find an article
            is ArticleSource.None, is ArticleSource.Empty, is ArticleSource.Invalid -> {
                emit(ApiResult.Error(errorType = ApiResult.ErrorType.InvalidRequest))
                null
            }
        }
    }

    /**
     * A blank url skips parsing. A url without a path also gives an empty string.
     */
    private fun getPathFromUrl(url: String): String =
        if (url.isNotBlank()) Uri.parse(url).path.orEmpty() else ""
}
