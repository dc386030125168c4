/*
 * Holds one bookmark: the member, the card, and its artifact and section.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

data class BookmarkModel(
        val bcMemberId: Long,
        val cardId: String,
        val artifactId: Int,
        val section: Int
)
