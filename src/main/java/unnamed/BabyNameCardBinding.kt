package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of a baby name card in the baby names game (BabyNameViewHolder): the name and
 * its divider, the meaning and origin with their labels, the popularity label, ranks for boys and
 * girls and their source, and the read-more link.
 */
class BabyNameCardBinding(
    private val rootView: FrameLayout,
    @JvmField val labelMeaning: TextView,
    @JvmField val labelOrigin: TextView,
    @JvmField val labelPopularity: TextView,
    @JvmField val meaning: TextView,
    @JvmField val name: TextView,
    @JvmField val nameDivider: View,
    @JvmField val origin: TextView,
    @JvmField val popularityBoy: TextView,
    @JvmField val popularityGirl: TextView,
    @JvmField val popularitySource: TextView,
    @JvmField val readMore: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
