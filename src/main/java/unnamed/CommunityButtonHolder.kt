package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R

/**
 * A community feed row whose one action is its button (the screen name module, "show more groups",
 * "find groups"): a tap on R.id.button calls [onClick]; the row binds no data of its own.
 */
class CommunityButtonHolder(view: View, onClick: () -> Any?) : BaseViewHolder(view, null) {

    init {
        itemView.findViewById<View>(R.id.button)!!.setOnClickListener { onClick() }
    }

    override fun bindItem(item: ListItem5, position: Int) = Unit
}
