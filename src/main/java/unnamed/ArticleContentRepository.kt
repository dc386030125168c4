package unnamed

import android.net.Uri
import android.text.TextUtils
import com.apollographql.apollo3.api.Optional.Present
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The article screens' content repository (AppComponent.getArticleRepo, RepositoryFactory kind 2),
 * the source of MainViewModel's two content stores: for the article a screen asks for (its
 * [ArticleRepo]), kind 0 streams the article (loading, then the [MediaResource] or the error), kind
 * [KIND_RELATED] its related content. The tools' bundled articles (GrowthTrackerInfoResource's raw
 * html, ArticleRenderer's string) are parsed by the graph's article parser (NativeArticleParser,
 * providerAs) as an article body and have no related content. Articles named by reference
 * (ArtifactValue) are looked up by id, else by their url's path, with the article query
 * (ArticleByIdOrUrlQuery) through the parser's GraphQL API; the first result's content page is
 * parsed (a slideshow's slides follow its body); their related content is the related query's pages for the url's path (RelatedArticlesQuery; an article named by
 * id alone takes the url of its page).
 */
class ArticleContentRepository(
    private val application: PregBabyApplication,
    private val parser: NativeArticleParser,
) : StateStore.Source {

    /** The related content comes as [RelatedLoaded], so that the article reducer keeps it apart from the article. */
    override fun observe(key: Any?, kind: Int): Flow<Any?> =
        if (kind == KIND_RELATED) resources(key, kind).map { RelatedLoaded(it as Resource) } else resources(key, kind)

    private fun resources(key: Any?, kind: Int): Flow<Any?> {
        // No article asked for yet.
        val request = key as ArticleRepo? ?: return flowOf(ResourceIdle())
        return flow<Any?> {
            emit(ResourceLoading())
            emit(if (kind == KIND_RELATED) related(request) else article(request))
        }.catch { cause ->
            AppLog.error(LOG, cause) { "article: $request, kind: $kind" }
            emit(ResourceError(cause.message.orEmpty(), 500, cause = cause, request = request))
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun article(request: ArticleRepo): Resource = when (request) {
        is GrowthTrackerInfoResource -> ResourceSuccess(bundled(request.hashCode().toLong(),
            application.resources.openRawResource(R.raw.growth_tracker_info).bufferedReader().use { it.readText() }))
        is ArticleRenderer -> ResourceSuccess(bundled(request.hashCode().toLong(), application.getString(R.string.contraction_informational_text)))
        is ArtifactValue -> fetch(request.reference)
        else -> throw IllegalStateException("no article source for $request")
    }

    /** The article [reference] names, by id when known, else by its url's path (a blank url: an empty path). */
    private suspend fun fetch(reference: ArtifactReference): Resource {
        val id = reference.id
        val query = if (id != null) {
            ArticleByIdOrUrlQuery(listOf(id.toInt()), emptyList())
        } else {
            ArticleByIdOrUrlQuery(emptyList(), listOf(if (reference.url.isNotBlank()) Uri.parse(reference.url).path.orEmpty() else ""))
        }
        val result = StoreHelper.runWithApi(parser, query) { data ->
            val first = ((data as Map<*, *>)["searchArtifactByIdsOrUrls"] as List<*>?)?.firstOrNull() as Map<*, *>?
            first?.let { artifact ->
                val page = contentPage(artifact["contentPage"] as Map<*, *>? ?: return@let null)
                val artifactId = (artifact["id"] as Number).toLong()
                val url = reference.url.ifEmpty {
                    ContentUrls.resolveFirstUrl(parser.config, page.urlMappings?.mapNotNullTo(ArrayList()) { it?.urlMapping }).orEmpty()
                }
                val content = parser.parseArticle(page, artifactId)
                Article3(artifactId, url, content.copy(body = content.body + slides(artifact["slideShow"], artifactId)))
            }
        }
        return when (result) {
            is ApiSuccess<*> -> ResourceSuccess(result.data)
            is ApiError -> {
                AppLog.error(LOG, result.cause) { "article uri: $reference, code: ${result.httpCode}, errorType: ${result.type}" }
                ResourceError(result.message, result.httpCode, result.type, result.cause, reference)
            }
            else -> ResourceError("Unsupported api", 500, request = reference)
        }
    }

    /** The content page of a search result (ContentPageDataFragment's fields, as the query selects them). */
    private fun contentPage(page: Map<*, *>): ContentPageDataFragment = ContentPageDataFragment(
        page["title"] as String?, page["imgAltText"] as String?, page["imgPhotoCredit"] as String?,
        page["imgUrlMain"] as String?, page["summary"] as String?, page["teaser"] as String?,
        page["tableOfContents"] as String?, page["tocHeadingOverride"] as String?, page["displayToc"] as Boolean?,
        page["body"] as String?, page["sourcesPublic"] as String?, page["doNotTrack"] as Boolean?,
        page["showByline"] as Boolean?, page["showAdvisoryBoard"] as Boolean?, page["lastReviewedDate"] as String?,
        personName(page["expertName"])?.let { ExpertName(TYPE_PERSON_NAME, it) },
        person(page["expertPage"])?.let { ExpertPage(TYPE_PAGE, it) },
        personName(page["medicalReviewerName"])?.let { MedicalReviewerInfo(TYPE_PERSON_NAME, it) },
        person(page["medicalReviewerPage"])?.let { MedicalReviewerPage(TYPE_PAGE, it) },
        personName(page["factCheckerName"])?.let { FactCheckerInfo(TYPE_PERSON_NAME, it) },
        person(page["factCheckerPage"])?.let { FactCheckerPage(TYPE_PAGE, it) },
        page["showAffiliateDisclaimer"] as Boolean?, page["brandedContentSponsor"] as String?,
        page["brandedContentSponsorImg"] as String?, page["brandedContentSponsorUrl"] as String?,
        page["excludeFromAdvertising"] as Boolean?,
        (page["pageAdData"] as Map<*, *>?)?.let { ad ->
            PageAdData((ad["adTargeting"] as List<*>?)?.map { item ->
                (item as Map<*, *>?)?.let { PageAdTargeting(it["key"] as String?, it["value"] as String?) }
            })
        },
        urlMappings(page["urlMappings"]),
    )

    private fun personName(value: Any?): PersonNameDataFragment? = (value as Map<*, *>?)?.let {
        PersonNameDataFragment(it["expertise"] as String?, it["namePrefix"] as String?, it["nameSuffix"] as String?)
    }

    private fun person(value: Any?): PersonDataFragment? = (value as Map<*, *>?)?.let {
        PersonDataFragment(urlMappings(it["urlMappings"])?.filterNotNull(), (it["id"] as Number).toInt(), it["title"] as String?, it["imgUrlMain"] as String?)
    }

    private fun urlMappings(value: Any?): List<UrlMapping?>? = (value as List<*>?)?.map { item ->
        (item as Map<*, *>?)?.let { UrlMapping(it["__typename"] as String? ?: "UrlMapping", UrlMappingDetails(it["incomingUrl"] as String? ?: "")) }
    }

    /**
     * A slideshow's slides (a SlideShow result's slideShow), in their order, as body rows after its page's
     * body: each slide's headline, its image (with its alt text) and its caption's HTML; none for an article.
     */
    private fun slides(slideShow: Any?, id: Long): List<BlockNode> =
        ((slideShow as Map<*, *>?)?.get("slides") as List<*>?).orEmpty().filterIsInstance<Map<*, *>>()
            .sortedBy { (it["order"] as Number?)?.toInt() ?: 0 }.flatMap { slide ->
                val html = (slide["headline"] as String?)?.let { "<h2>${TextUtils.htmlEncode(it)}</h2>" }.orEmpty() +
                    (slide["imageUrl"] as String?)?.let {
                        "<p><img src=\"${TextUtils.htmlEncode(it)}\" alt=\"${TextUtils.htmlEncode(slide["imageAltText"] as String? ?: "")}\"></p>"
                    }.orEmpty() + (slide["caption"] as String?).orEmpty()
                parser.sectionParser.createParser(Configuration2("HtmlArticleParser[artifactId=$id]", parser.config.baseUrl())).parseHtmlText(html)
            }

    /** Only articles of the content service have related content: the pages the related query gives for the article's url path. */
    private suspend fun related(request: ArticleRepo): Resource = when (request) {
        is GrowthTrackerInfoResource, is ArticleRenderer -> ResourceSuccess(null)
        is ArtifactValue -> {
            // An article named by its id alone (the article link) takes its url from its page.
            val url = request.reference.url.ifBlank { ((article(request) as? ResourceSuccess)?.data as? MediaResource)?.url.orEmpty() }
            val query = RelatedArticlesQuery(if (url.isNotBlank()) Uri.parse(url).path.orEmpty() else "", Present(true))
            when (val result = StoreHelper.runWithApi(parser, query) { data -> data }) {
                is ApiSuccess<*> -> ResourceSuccess(result.data)
                is ApiError -> ResourceError(result.message, result.httpCode, result.type, result.cause, request)
                else -> ResourceError("Unsupported api", 500, request = request)
            }
        }
        else -> throw IllegalStateException("no related content for $request")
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
        private const val TYPE_PERSON_NAME = "PersonPageData"
        private const val TYPE_PAGE = "ContentPageData"
    }
}
