/*
 * Holds one stage's calendar feed. Only contentStage is required: the card lists default to empty
 * and products and videos default to null, so a feed may carry any subset of sections.
 */
package com.fenvetix.pregbaby.api.model

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData
import com.fenvetix.pregbaby.ui.nav.calendar.model.VideoData
import unnamed.StageDay

data class CalendarFeedData(
    val contentStage: StageDay,
    val dailyReadsCards: List<Card> = emptyList(),
    val products: RecommendedProductsData? = null,
    val videos: VideoData? = null,
    val pollCards: List<Card> = emptyList(),
    val toolCards: List<Card> = emptyList()
)
