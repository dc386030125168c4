/*
 * Carries a global user id with a birth club month and year.
 */
package com.fenvetix.pregbaby.api.model

data class CommunityRequest(
        val globalUserId: String,
        val birthClubMonth: Int,
        val birthClubYear: Int
)
