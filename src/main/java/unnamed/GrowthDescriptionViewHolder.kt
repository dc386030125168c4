package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/** The description row of a growth tracker metric's tab. */
class GrowthDescriptionViewHolder(view: View) : BaseViewHolder(view, null) {
    private val description: TextView = view.findViewById(R.id.description)

    override fun bindItem(item: ListItem5, position: Int) {
        description.text = (item as GrowthDescriptionItem).description
    }
}
