package unnamed

/**
 * One URL under which a content page is reached (the UrlMapping fragment's incoming URL).
 */
data class UrlMappingDetails(val url: String)
