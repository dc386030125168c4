package unnamed

/**
 * What an is-it-safe search found for one search term; the kinds print as IsItSafeSearchData.<Kind>
 * (ArticlesSearchData is the articles kind).
 */
interface IsItSafeSearchData
