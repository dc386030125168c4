package com.fenvetix.pregbaby.api.model.offer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A brand's link on a lead gen offer (its terms of use, its privacy policy): the text shown and the
 * page it opens.
 */
@Parcelize
data class Link(
    val text: String,
    val url: String,
) : Parcelable
