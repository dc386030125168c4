/*
 * Holds the credited people for a piece of content alongside display flags and sponsor details,
 * each of them optional.
 */
package com.fenvetix.pregbaby.api.model.article

/**
 * reviewedDate defaults to -1 rather than null, and every flag defaults to false when not
 * supplied.
 */
data class ArtifactContentMetadata(
    val author: Person? = null,
    val medicalReviewer: Person? = null,
    val factChecker: Person? = null,
    val doNotTrack: Boolean = false,
    val showByline: Boolean = false,
    val showAdvisoryBoard: Boolean = false,
    val reviewedDate: Long = -1,
    val showAffiliateDisclaimer: Boolean = false,
    val brandedContentSponsor: String? = null,
    val brandedContentSponsorImage: String? = null,
    val brandedContentSponsorUrl: String? = null
)
