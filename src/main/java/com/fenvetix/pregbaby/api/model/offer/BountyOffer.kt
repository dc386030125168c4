/*
 * Offer implementation that adds version, trackingUrl and buttonText; unlike LeadGenOffer, it is
 * not Parcelable.
 */
package com.fenvetix.pregbaby.api.model.offer

data class BountyOffer(
    override val id: Long,
    val version: Int,
    override val sortOrder: Int,
    override val title: String,
    override val logoUrl: String,
    override val body: String?,
    override val thumbnailUrl: String,
    val trackingUrl: String,
    val buttonText: String,
) : Offer
