package com.fenvetix.pregbaby.ui.nav.calendar.model

/**
 * Only imageUrl and csw may be null; every other field is required.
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
    val csw: String?
)
