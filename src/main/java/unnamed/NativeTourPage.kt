package unnamed

import androidx.annotation.DrawableRes

/** A page of the sign-up tour: its text and the tour image shown with it. */
data class NativeTourPage(val text: String, @DrawableRes val imageRes: Int)
