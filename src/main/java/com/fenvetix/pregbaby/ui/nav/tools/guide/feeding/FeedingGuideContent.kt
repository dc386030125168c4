package com.fenvetix.pregbaby.ui.nav.tools.guide.feeding

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Article
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Guide

/** The feeding guide's bundled content (ToolsContentRepository): its two guides and its article. */
data class FeedingGuideContent(
    val primary: Guide?,
    val secondary: Guide?,
    val article: Article?,
) {
    /** The content as the JSON holds it. */
    data class Json(
        val primary: Guide.Json?,
        val secondary: Guide.Json?,
        val article: Article.Json?,
    )
}
