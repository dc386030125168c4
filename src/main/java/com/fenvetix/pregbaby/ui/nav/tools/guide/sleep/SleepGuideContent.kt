package com.fenvetix.pregbaby.ui.nav.tools.guide.sleep

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Article
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.Guide

/**
 * The sleep guide's bundled content (ToolsContentRepository): its two guides, its article and
 * whether the landing shows its banner.
 */
data class SleepGuideContent(
    val primary: Guide?,
    val secondary: Guide?,
    val article: Article?,
    val hasBanner: Boolean,
) {
    /** The content as the JSON holds it. */
    data class Json(
        val primary: Guide.Json?,
        val secondary: Guide.Json?,
        val article: Article.Json?,
        val hasBanner: Boolean?,
    )
}
