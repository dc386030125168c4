package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * The article screens' content repository (AppComponent.getArticleRepo, RepositoryFactory kind 2),
 * the source of MainViewModel's two content stores: for the article a screen asks for (its
 * [ArticleRepo]), kind 0 streams the article (loading, then the [MediaResource] or the error), kind
 * [KIND_RELATED] its related content. The tools' bundled articles (GrowthTrackerInfoResource's raw
 * html, ArticleRenderer's string) are parsed by the graph's article parser (NativeArticleParser,
 * providerAs) as an article body and have no related content. Articles named by reference
 * (ArtifactValue) need the article query (ArticleByIdOrUrlQuery), whose response adapter no file
 * holds yet, so asking for one fails with an error state.
 */
class ArticleContentRepository(
    private val application: PregBabyApplication,
    private val parser: NativeArticleParser,
) : StateStore.Source {

    override fun observe(key: Any?, kind: Int): Flow<Any?> {
        // No article asked for yet.
        val request = key as ArticleRepo? ?: return flowOf(ResourceIdle())
        return flow<Any?> {
            emit(ResourceLoading())
            emit(ResourceSuccess(if (kind == KIND_RELATED) related(request) else article(request)))
        }.catch { cause ->
            AppLog.error(LOG, cause) { "article: $request, kind: $kind" }
            emit(ResourceError(cause.message.orEmpty(), 500, cause = cause, request = request))
        }.flowOn(Dispatchers.IO)
    }

    private fun article(request: ArticleRepo): MediaResource = when (request) {
        is GrowthTrackerInfoResource -> bundled(request.hashCode().toLong(),
            application.resources.openRawResource(R.raw.growth_tracker_info).bufferedReader().use { it.readText() })
        is ArticleRenderer -> bundled(request.hashCode().toLong(), application.getString(R.string.contraction_informational_text))
        else -> throw IllegalStateException("no article query for $request")
    }

    /** Only articles of the content service have related content. */
    private fun related(request: ArticleRepo): Any? = when (request) {
        is GrowthTrackerInfoResource, is ArticleRenderer -> null
        else -> throw IllegalStateException("no related content query for $request")
    }

    /** A bundled article: its html parsed as the body of an article with no page url. */
    private fun bundled(id: Long, html: String): MediaResource {
        val config = Configuration2("HtmlArticleParser[artifactId=$id]", parser.config.baseUrl())
        val body = parser.sectionParser.createParser(config).parseHtmlText(html)
        return Article3(id, "", ArtifactContent(body = body, adsMetadata = ArtifactAdsMetadata()))
    }

    companion object {
        /** MainViewModel's second content store asks for the related content under this kind. */
        const val KIND_RELATED = 10
        private const val LOG = "NativeArticle.Repo"
    }
}
