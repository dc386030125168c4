package unnamed

/**
 * The related content of an article (ArticleContentRepository's kind 10, MainViewModel's second
 * content store) as it reaches the article reducer, which keeps it apart from the article's own
 * content: [related] the related query's resource.
 */
class RelatedLoaded(val related: Resource)
