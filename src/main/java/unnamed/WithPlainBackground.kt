/*
 * Circle background state with image URL, stage and size text, defaulting to the fruit background.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

data class WithPlainBackground(
    val imageUrl: String?,
    val stageText: CharSequence,
    val sizeText: String,
    val backgroundResId: Int = R.drawable.native_tour_fruit_background
) : CircleBackground
