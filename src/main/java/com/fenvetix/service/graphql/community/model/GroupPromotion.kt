package com.fenvetix.service.graphql.community.model

/**
 * A community group that registration promotes: the user joins or leaves it from the promo
 * screen, which shows its image, name and member count; joins are tracked by its name and id.
 */
data class GroupPromotion(
    val id: Long,
    val name: String,
    val imageUrl: String?,
    val memberCount: Int,
)
