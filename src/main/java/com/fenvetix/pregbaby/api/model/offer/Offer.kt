package com.fenvetix.pregbaby.api.model.offer

/**
 * Represents a basic offer from the API.
 */
sealed interface Offer {
    /**
     * Offer is sealed, so a `when` over its implementations is exhaustive.
     */
    val id: Long
    val sortOrder: Int
    val title: String
    val logoUrl: String
    val body: String?
    val thumbnailUrl: String
}
