package unnamed

import androidx.core.graphics.ColorUtils

/** Colour helpers of the home tiles' custom views. */
object ColorAlpha {
    /**
     * [color] with its alpha replaced by [alpha] (0..1, scaled to 0..255 and rounded).
     */
    @JvmStatic
    fun withAlpha(alpha: Float, color: Int): Int =
        ColorUtils.setAlphaComponent(color, Math.round(alpha * 255.0f))
}
