package unnamed

/**
 * The article screen's delivery source (ArticleFragment builds it over the DAO hub; MainViewModel
 * hands it to its sync step with the counter dispatcher). Its callers read nothing else from it.
 */
class ResponseDelivery(@JvmField val daoProvider: DaoProvider)
