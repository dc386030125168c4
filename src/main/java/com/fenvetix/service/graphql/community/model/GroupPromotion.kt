package com.fenvetix.service.graphql.community.model

/**
 * A community group that registration promotes: the promo screen joins or leaves it by its id,
 * and tracks the tap under its title.
 */
data class GroupPromotion(
    val id: Long,
    val title: String,
)
