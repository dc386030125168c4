package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * A row of the player controls' settings list (exo_styled_sub_settings_list_item): its label and
 * the check mark of the selected option.
 */
class SettingsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val textView: TextView = itemView.findViewById(R.id.exo_text)

    @JvmField
    val checkView: View = itemView.findViewById(R.id.exo_check)
}
