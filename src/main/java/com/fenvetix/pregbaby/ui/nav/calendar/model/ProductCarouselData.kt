package com.fenvetix.pregbaby.ui.nav.calendar.model

/**
 * Only imageUrl, csw and adsContentStageWeek may be null; every other field is required.
 * adsContentStageWeek is the stage key the carousel's native ad is requested for.
 */
data class ProductCarouselData(
    val productsTitle: String,
    val productsDescription: String,
    val slides: List<Slide>,
    val topic: String,
    val subTopic: String,
    val artifactId: Int,
    val artifactDoNotTrack: Boolean,
    val shareUrl: String,
    val imageUrl: String?,
    val csw: String?,
    val adsContentStageWeek: String? = null
)
