package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import unnamed.Promotion.Info

/**
 * A promotion card row (layout view_holder_promotion_info). [onInfoClick] is the adapter's
 * callback, given the promotion and its url on a click (ClickDispatcher kind 18). The bind code
 * is lost: [bind] puts the Info's fields on the views their names match.
 */
class PromotionInfoRowHolder(
    itemView: View,
    @JvmField val onInfoClick: (Info?, String?) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)
    private val description: TextView = itemView.findViewById(R.id.description)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val cta: TextView = itemView.findViewById(R.id.cta)

    @JvmField
    var item: Info? = null

    fun bind(info: Info) {
        item = info
        title.text = info.title
        description.text = info.description
        cta.text = info.ctaCopy
        ImageLoader.loadImage(image, info.imageUrl)
        itemView.setOnClickListener(ClickDispatcher(18, this, info))
    }
}
