package com.fenvetix.analytics.snowplow.context

/**
 * The page a screen reports in its analytics contexts (TrackingContexts.page, the filter context):
 * its page name, the site section, the id of the content on it (empty when none) and the
 * subsection (empty when none). The paging cursor of a GraphQL list, which callers also called
 * PageInfo, is unnamed.PageInfo.
 */
data class PageViewInfo(
    val pageName: String,
    val section: String,
    val contentId: String,
    val subsection: String,
)
