package unnamed

import java.util.function.Supplier

/**
 * The loaded content of an article screen, as the article fragments receive it: the content
 * (a MediaResource once loaded), where it can be read again from, its bookmark if saved, and its
 * related content once loaded (RelatedArticlesQuery's pages).
 */
class ContentEvent(
    val content: Lazy<Any?>,
    val artifactSupplier: Supplier<Any?>?,
    val bookmark: Bookmark?,
    val related: List<*>? = null,
)
