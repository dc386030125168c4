package com.fenvetix.pregbaby.ui.nav.tools.isitsafe

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One is-it-safe answer as the lists and the search show it (a row of the is_it_safe table): the
 * detail screen loads its artifact by [isItSafeId].
 */
@Parcelize
data class IsItSafeArticle(
    val isItSafeId: String,
    val category: String?,
    val title: String?,
    val rating: Rating,
) : Parcelable {

    /** The stored rating ("safe", "caution", "unsafe"); any other value is Unknown. */
    enum class Rating { Safe, Caution, Unsafe, Unknown }
}
