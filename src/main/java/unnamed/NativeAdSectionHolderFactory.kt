package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.databinding.ViewBumpieTileBinding
import com.fenvetix.pregbaby.util.PregBabyPicasso
import com.fenvetix.pregnancytracker.R

/**
 * The view holders of the bumpies grid ([NativeAdSection] registers it with kind 0 for the week
 * tiles and kind 1 for the native ad).
 */
class NativeAdSectionHolderFactory(
    private val section: NativeAdSection,
    private val kind: Int,
) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        0 -> TileHolder(view, section.primaryItems, section.secondaryItems)
        else -> section.createAdViewHolder(view)
    }

    /**
     * A week's tile, as the older gallery's BumpiePicViewHolder draws one: a week without a bumpie
     * shows its number over the placeholder and a tap asks to take that week's bumpie
     * ([onSnapClick] with the week); a week with one shows the photo with the small number, and a
     * tap opens it ([onViewClick] with the bumpie).
     */
    class TileHolder(
        view: View,
        private val onSnapClick: Function1<*, *>,
        private val onViewClick: Function1<*, *>,
    ) : BaseViewHolder(view, null) {

        private val binding = ViewBumpieTileBinding.bind(view)

        @Suppress("UNCHECKED_CAST")
        override fun bindItem(item: ListItem5, position: Int) {
            item as BumpieTileItem
            val context = itemView.context
            val placeholder = ContextCompat.getDrawable(context, R.drawable.bumpie_placeholder)
            val bumpie = item.bumpie
            if (bumpie == null) {
                binding.textViewBumpieNumberSmall.visibility = View.GONE
                binding.textViewBumpieNumber.visibility = View.VISIBLE
                binding.textViewBumpieNumber.text = item.week.toString()
                binding.imageViewBumpiePic.setImageDrawable(placeholder)
                itemView.setOnClickListener { (onSnapClick as (Int) -> Any?).invoke(item.week) }
            } else {
                binding.textViewBumpieNumber.visibility = View.GONE
                binding.textViewBumpieNumberSmall.visibility = View.VISIBLE
                binding.textViewBumpieNumberSmall.text = item.week.toString()
                val photo = context.getFileStreamPath(bumpie.localImageName)
                if (bumpie.hasLocalImage && photo.exists()) {
                    val request = PregBabyPicasso.get(context).load(photo)
                    if (placeholder != null) request.placeholder(placeholder)
                    request.into(binding.imageViewBumpiePic)
                } else {
                    binding.imageViewBumpiePic.setImageDrawable(placeholder)
                }
                itemView.setOnClickListener { (onViewClick as (Bumpie2) -> Any?).invoke(bumpie) }
            }
        }
    }
}
