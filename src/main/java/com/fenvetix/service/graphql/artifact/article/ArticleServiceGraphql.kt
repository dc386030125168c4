/*
 * Maps GraphQL responses for articles, slide shows and content pages into the app's artifact
 * models. getArtifact and getContentPages send a query through executeQuery from the base service
 * and map the response inside its callback. Articles go through toArticleArtifact and slide shows
 * through toSlideShowArtifact, and both build their page with toArticlePage. HTML fields become
 * content elements through parsers that htmlArticleParser hands out for an ArticleContext built
 * from the endpoints and an id, and URLs are resolved against the same endpoints. Missing required
 * fields raise IllegalStateException through error, while optional pieces fall back to null, empty
 * lists or fixed defaults.
 */
package com.fenvetix.service.graphql.artifact.article

import android.content.Context

import article.ArticleContext
import article.ArticleSpans
import article.HtmlArticleParser
import article.SlideContentSplitter

import artifact.ArticleDetails
import artifact.ArticleExtras
import artifact.ArticleImage
import artifact.ArticlePage
import artifact.Artifact
import artifact.ArtifactRequest
import artifact.ContentPage

import com.apollographql.apollo3.api.Optional
import com.fenvetix.service.graphql.GraphqlApi

import content.ContentType

import date.parseDate

import element.ContentElement
import element.TableOfContentEntry
import element.TableOfContentItem

import endpoint.Endpoints

import fragment.ArticleFragment
import fragment.ContentPageData
import fragment.ImageData
import fragment.ImageMetadata
import fragment.PageData
import fragment.SlideShowData

import graphql.GraphqlService

import html.HtmlParserFactory

import json.JsonUtils

import query.ArticleQuery
import query.ContentPagesQuery

import resources.ArtifactUrls
import resources.RawResources

import retailer.RetailerService

import service.ArticleService

import types.ContentPageType
import types.SlideShowType

import util.SlugFormatter

/**
 * The context is used only to open the bundled prelude raw resource, and retailerService supplies
 * names and slugs for slide-show products.
 */
class ArticleServiceGraphql(
    private val context: Context,
    private val endpoints: Endpoints,
    private val retailerService: RetailerService,
    htmlParserFactory: HtmlParserFactory,
    spanFactory: ArticleSpans.Factory,
    api: GraphqlApi.Moltres
) : GraphqlService(api, "NativeArticle.Graphql"), ArticleService {
    /**
     * A single parser is shared by every mapping method, which asks it for a parser bound to each
     * page's context.
     */
    private val htmlArticleParser = HtmlArticleParser(htmlParserFactory, spanFactory)

    override suspend fun getArtifact(request: ArtifactRequest): Artifact {
        // Look the artifact up by id when one is known, otherwise by its slug
        val id = request.id
        // Exactly one of the two lists holds a value, so the query filters either by id or by
        // formatted slug. For example, an id of 42 gives ids [42] and no slugs.
        val (ids, slugs) = if (id != null) {
            listOf(id.toInt()) to emptyList<String>()
        } else {
            emptyList<Int>() to listOf(SlugFormatter.format(request.slug))
        }

        // Only the first returned artifact is used, and any further ones are ignored.
        return executeQuery(ArticleQuery(ids = ids, slugs = slugs)) { response ->
            val data = response.artifacts?.firstOrNull()?.article?.let {
                val onArticle = it.onArticle
                val onSlideShow = it.onSlideShow
                // onArticle is checked first, so a fragment that carries both shapes is treated as
                // an article.
                when {
                    onArticle != null -> toArticleArtifact(onArticle)
                    onSlideShow != null -> toSlideShowArtifact(onSlideShow)
                    else -> error("Unsupported article type")
                }
            }
            // A null or empty artifacts list, or a null article, ends here with an
            // IllegalStateException that names the request.
            checkNotNull(data) { "Unsupported artifact: $request" }
        }
    }

    /**
     * The query gets the formatted slug, a present true flag, 0 and page, and then at most page
     * items are kept from the result.
     */
    override suspend fun getContentPages(request: ArtifactRequest, page: Int): List<ContentPage> {
        return executeQuery(
            ContentPagesQuery(
                SlugFormatter.format(request.slug),
                Optional.present(true),
                0,
                page
            )
        ) { response ->
            val contentPages = response.contentPages?.items?.take(page)
                ?: error("Missing content pages")
            // Items whose fragment is null or lacks a url or slug are dropped, so the list can be
            // shorter than page.
            contentPages.mapNotNull { contentPage ->
                toContentPage(contentPage.contentPage)
            }
        }
    }

    /**
     * The id from the article data keys both the parser context and the resulting artifact.
     */
    fun toArticleArtifact(article: ArticleFragment.OnArticle): Artifact {
        val id = article.articleData.id
        val finalPage = article.articleData.contentPage?.pageData
            ?: error("Article contentPage is missing")
        // Passes null to resolveUrl when the page has no url list, and a null result aborts the
        // mapping.
        val artifactUrl = ArtifactUrls.resolveUrl(endpoints, finalPage.urls?.map { it.url })
            ?: error("Artifact url is missing")
        val page = toArticlePage(finalPage, id)
        return Artifact.Article(id, artifactUrl, page)
    }

    /**
     * Slides are built before the page so that they can also feed its table of contents.
     */
    fun toSlideShowArtifact(article: ArticleFragment.OnSlideShow): Artifact {
        val id = article.slideShowData.id
        val slideShowData = article.slideShowData.slides ?: error("Slides are missing")
        val finalPage = article.slideShowData.contentPage?.pageData
            ?: error("SlideShow page data is missing")
        val slides = toSlides(slideShowData = slideShowData, articleId = id)
        val page = toArticlePage(finalPage, id).let {
            // Slide shows build their table of contents from the slides themselves
            if (finalPage.hasTableOfContents == true) {
                // Slides with neither a headline nor a caption drop out, so there can be fewer
                // entries than slides.
                it.copy(tableOfContents = slides.mapNotNull { slide -> toSlide(slide) })
            } else {
                it
            }
        }
        val artifactUrl = ArtifactUrls.resolveUrl(endpoints, finalPage.urls?.map { url -> url.url })
            ?: error("Artifact url is missing")
        return Artifact.SlideShow(
            id,
            artifactUrl,
            when (slideShowData.type) {
                SlideShowType.Standard -> Artifact.SlideShow.Type.Standard
                SlideShowType.ProductRoundup -> Artifact.SlideShow.Type.ProductRoundup
                // Slide-show types the client does not know map to Standard instead of failing.
                SlideShowType.UNKNOWN__ -> Artifact.SlideShow.Type.Standard
            },
            slides,
            page
        )
    }

    /**
     * Uses the headline as the title when present and falls back to the caption. Returns null when
     * both are missing.
     */
    fun toSlide(slide: Artifact.SlideShow.Slide): TableOfContentEntry? {
        val mainImageData = slide.headline ?: slide.caption ?: return null
        val id = mainImageData.id
        val title = mainImageData.span.text.toString()
        // Product roundups also show the caption when the headline is present
        val subtitle = when (slide.type) {
            Artifact.SlideShow.SlideType.Standard -> null
            // This is a reference comparison. mainImageData differs from the caption only when the
            // headline was picked, so a caption used as the title is not repeated as its subtitle.
            Artifact.SlideShow.SlideType.ProductRoundup -> if (mainImageData !== slide.caption) {
                slide.caption?.span?.text?.toString()
            } else {
                null
            }
        }
        return TableOfContentEntry(id, title, subtitle)
    }

    /**
     * Returns null instead of failing when the fragment, its resolved url or its slug is missing.
     */
    fun toContentPage(contentPage: ContentPageData?): ContentPage? {
        contentPage ?: return null
        val id = contentPage.id
        val contentPageId = ArticleContext.forId(endpoints, id)
        val parser = htmlArticleParser.parserFor(contentPageId)

        val url = ArtifactUrls.resolveUrl(endpoints, contentPage.urls?.map { it.url }) ?: return null
        val title = contentPage.title
        val slug = contentPage.slug ?: return null
        val body = parser.format(contentPage.body)
        // Any other page type, including values unknown to the client, maps to
        // ContentType.Unknown.
        val type = when (contentPage.type) {
            ContentPageType.Article -> ContentType.Article
            ContentPageType.SlideShow -> ContentType.SlideShow
            else -> ContentType.Unknown
        }

        return ContentPage(id, url, title, slug, body, type)
    }

    /**
     * Both parsers share one context derived from articleId. The raw parser handles rawContent and
     * the prelude stream, and the other parser handles content and reviews.
     */
    fun toArticlePage(pageData: PageData, articleId: Long): ArticlePage {
        val contentPageId = ArticleContext.forId(endpoints, articleId)
        val htmlParser = htmlArticleParser.parserFor(contentPageId)
        val rawHtmlParser = htmlArticleParser.rawParserFor(contentPageId)

        val rawContent = rawHtmlParser.parse(pageData.rawContent)
        // Raw content is preceded by the bundled prelude resource
        val preludeContent = if (rawContent.isNotEmpty()) {
            context.resources.openRawResource(RawResources.rawContentPrelude).buffered().use {
                rawHtmlParser.parseStream(it)
            }
        } else {
            emptyList()
        }

        // Absent flags take fixed defaults: read time and expert default to off, while author data
        // and byline default to on. A publish date that parseDate returns as null becomes -1.
        return ArticlePage(
            pageData.title ?: "",
            pageData.imageUrl?.let {
                ContentElement.Image(it, width = pageData.imageWidth, height = pageData.imageHeight)
            },
            htmlParser.parse(pageData.content),
            pageData.byline,
            parseTableOfContent(pageData),
            htmlParser.parse(pageData.reviews),
            preludeContent + rawContent,
            ArticleDetails(
                toImage(pageData.playlistImage?.image, pageData.playlistImageMetadata?.metadata),
                toImage(pageData.thumbnail?.image, pageData.thumbnailMetadata?.metadata),
                toImage(pageData.heroImage?.image, pageData.heroImageMetadata?.metadata),
                pageData.showReadTime ?: false,
                pageData.showAuthorData ?: true,
                pageData.showByLine ?: true,
                pageData.datePublished.parseDate() ?: -1L,
                pageData.isExpert ?: false,
                pageData.templateCode,
                ArtifactUrls.resolvePath(endpoints, pageData.contributorImage),
                pageData.contributorBio
            ),
            ArticleExtras(
                pageData.inlineVideoEnabled ?: false,
                pageData.embedTags?.let {
                    // Each tag with both a name and a value becomes a one-element list under its
                    // name. When names repeat, toMap keeps the last one.
                    it.tags?.mapNotNull { embedTag ->
                        val embedTagName = embedTag.name
                        val embedTagValue = embedTag.value
                        if (embedTagName != null && embedTagValue != null) {
                            embedTagName to listOf(embedTagValue)
                        } else {
                            null
                        }
                    }?.toMap() ?: emptyMap()
                } ?: emptyMap()
            )
        )
    }

    /**
     * Every slide is parsed with the one context derived from the slide-show id.
     */
    fun toSlides(slideShowData: SlideShowData.Slides, articleId: Long): List<Artifact.SlideShow.Slide> {
        val contentPageId = ArticleContext.forId(endpoints, articleId)
        val htmlParser = htmlArticleParser.parserFor(contentPageId)

        return slideShowData.slides.mapIndexed { index, slide ->
            val products = slide.products?.mapIndexedNotNull { productIndex, product ->
                val retailer = retailerService.find(product.retailerKey)
                // A missing position falls back to the product's index in the incoming list, and
                // that index also counts products later skipped for lacking alt text.
                val position = product.position ?: productIndex
                // The display name prefers the retailer's name, then the raw key, then an empty
                // string. The slug is null when no retailer is found.
                val productName = retailer?.name ?: product.retailerKey ?: ""
                val slug = retailer?.slug
                val src = product.src
                // Products without alt text are skipped
                product.altText?.let { altText ->
                    Artifact.SlideShow.Product(
                        position,
                        productName,
                        slug,
                        src,
                        altText,
                        product.adKey,
                        product.adPrice
                    )
                }
            }?.sortedBy { it.position }

            // A missing slide number falls back to the list index, and the final sort uses this
            // value. For example, numbers 3, null and 2 at indexes 0, 1 and 2 become 3, 1 and 2,
            // so the output order is index 1, index 2, index 0.
            val number = slide.number ?: index
            val captionText = htmlParser.format(slide.caption)
            val highlightedText = htmlParser.format(slide.headline)
            val pageContent = htmlParser.parse(slide.content)
            // Splits the parsed body into the main content and the contest and explore sections
            // that are passed on below.
            val sections = SlideContentSplitter.split(pageContent)

            Artifact.SlideShow.Slide(
                slide.id,
                if (!products.isNullOrEmpty()) {
                    Artifact.SlideShow.SlideType.ProductRoundup
                } else {
                    Artifact.SlideShow.SlideType.Standard
                },
                number,
                if (highlightedText.isNullOrEmpty()) {
                    null
                } else {
                    // The headline and caption paragraphs get the same id string, such as
                    // slideNumber4 for slide 4.
                    ContentElement.Paragraph("slideNumber$number", 2, ContentElement.Span(highlightedText))
                },
                if (captionText.isNullOrEmpty()) {
                    null
                } else {
                    ContentElement.Paragraph("slideNumber$number", 2, ContentElement.Span(captionText))
                },
                ContentElement.Image(
                    ArtifactUrls.resolvePath(endpoints, slide.imagePath) ?: "",
                    width = slide.imageWidth,
                    height = slide.imageHeight,
                    srcSet = slide.imageSrcSet,
                    mediaAltText = slide.imageAltText
                ),
                products ?: emptyList(),
                sections.pageContent,
                sections.contestCallForAction,
                sections.contestSuccess,
                sections.moreToExplore
            )
        }.sortedBy { it.number }
    }

    /**
     * Returns empty unless the flag is exactly true and a non-empty JSON string is found.
     */
    fun parseTableOfContent(pageData: PageData): List<TableOfContentEntry> {
        if (pageData.hasTableOfContents != true) {
            return emptyList()
        }
        // The fallback is used only when tableOfContent is null, so an empty primary string still
        // yields an empty list.
        val data = pageData.tableOfContent ?: pageData.tableOfContentFallback
        if (data.isNullOrEmpty()) {
            return emptyList()
        }

        // A null parse result gives an empty list, and items lacking either an id or a title are
        // dropped.
        val contentElements: List<TableOfContentItem>? = JsonUtils.parse(data)

        return contentElements?.mapNotNull {
            val id = it.id
            val title = it.title
            if (id != null && title != null) {
                TableOfContentEntry(id, title)
            } else {
                null
            }
        } ?: emptyList()
    }

    /**
     * Returns no image when the urls fragment or its title is missing. Metadata is optional, so
     * each credit field and the resolved urls may be null.
     */
    fun toImage(imageUrls: ImageData?, imageMetadata: ImageMetadata?): ArticleImage? {
        imageUrls ?: return null
        val id = imageUrls.id
        val title = imageUrls.title ?: return null
        val imageCredit = imageMetadata?.credit
        val imageCreditUrl = imageMetadata?.creditUrl
        val imageCreditLabel = imageMetadata?.creditLabel
        val caption = imageUrls.caption
        val urls = imageUrls.urls?.map { it.url }
        val resolvedUrls = ArtifactUrls.resolveUrl(endpoints, urls)
        return ArticleImage(
            id,
            title,
            imageCredit,
            imageCreditUrl,
            imageCreditLabel,
            caption,
            resolvedUrls
        )
    }

    companion object {}
}
