package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * Builds the view holder of a list section's layout; [kind] names the layout's holder (14: the
 * loyalty opt-in bullet, view_holder_loyalty_opt_in_bullet_item).
 */
class LayoutViewHolderFactory(private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        14 -> BulletViewHolder(view)
        else -> throw IllegalArgumentException("No view holder of kind $kind")
    }

    /** The opt-in bullet row: the bullet's icon and text. */
    class BulletViewHolder(view: View) : BaseViewHolder(view, null) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val text: TextView = view.findViewById(R.id.text)

        override fun bindItem(item: ListItem5, position: Int) {
            val bullet = (item as LoyaltyOptInBulletItem).bullet
            ImageLoader.loadImage(icon, bullet.iconUrl)
            text.text = bullet.text
        }
    }
}
