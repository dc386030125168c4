package unnamed

import androidx.core.content.ContextCompat
import com.fenvetix.pregnancytracker.R

/**
 * The bookmark card's values that [CardViewHolder] resolves on the first bind that needs them
 * ([which] 0: the highlighted card's elevation, 1: its background colour, 2: the image's size in
 * pixels).
 */
class LazyLambda(private val holder: CardViewHolder, private val which: Int) : () -> Any {

    override fun invoke(): Any {
        val binding = holder.primaryView as ImageBinding
        val context = binding.root.context
        return when (which) {
            0 -> context.resources.getDimension(R.dimen.fenvetix_cardView_elevation)
            1 -> ContextCompat.getColor(context, R.color.colorBackgroundCard)
            // A fixed layout width is the image's size; a stretched image takes the screen's width.
            else -> binding.image.layoutParams?.width?.takeIf { it > 0 }
                ?: context.resources.displayMetrics.widthPixels
        }
    }
}
