package com.fenvetix.pregbaby.ui.nav.calendar.model

/**
 * The home feed's recommended products carousel for one week, for one member (global and legacy
 * member ids, the latter sent as bcMemberId with carousel taps): the slide show card's slides with its
 * title, topic, artifact and share link; csw is the stage key its native ad is requested for, and
 * pageViewId the page view the carousel was shown in (set through withPageViewId).
 */
data class RecommendedProductsData(
    val userGlobalId: String?,
    val userLegacyId: Long,
    val productsName: String,
    val productsTitle: String,
    val slides: List<Slide>,
    val topic: String,
    val subTopic: String,
    val artifactId: Int,
    val artifactDoNotTrack: Boolean,
    val shareUrl: String,
    val imageUrl: String?,
    val csw: String?,
    val pageViewId: String?
) {
    companion object {
        @JvmStatic
        fun withPageViewId(data: RecommendedProductsData, pageViewId: String?): RecommendedProductsData =
            data.copy(pageViewId = pageViewId)
    }
}
