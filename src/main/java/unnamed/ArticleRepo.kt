package unnamed

/**
 * What an article screen asks its view model to load (NativeArticleFragment.createRenderer): the
 * same request is not sent twice in a row unless forced (HomeFeedStore.isAllowed).
 */
interface ArticleRepo
