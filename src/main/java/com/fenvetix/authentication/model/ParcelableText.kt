package com.fenvetix.authentication.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text of a consent, kept with the consent when the feed is put in a Parcel.
 */
@Parcelize
data class ParcelableText(
    val text: String,
) : Parcelable
