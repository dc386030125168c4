/*
 * Parcelable data holder for one headline string, made bundle-ready through Parcelize.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAccountCard(
    val headline: String,
) : Parcelable
