package unnamed

/**
 * Turns a native article's content page (the GraphQL ContentPageDataFragment) into the content the
 * article screen shows; NativeArticleParser parses its HTML sections.
 */
interface ArticleParser {
    fun parseArticle(page: ContentPageDataFragment, artifactId: Long): ArtifactContent
}
