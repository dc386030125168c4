package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import com.fenvetix.pregnancytracker.R

/** A lullaby row: the track's title, marked selected (and highlighted) while it plays; a tap hands the track to [onClick]. */
class LullabyViewHolder(view: View, onClick: (MediaItem) -> Any?) : BaseViewHolder(view, null) {

    private val titleView: TextView = view.findViewById(R.id.title)

    init {
        view.setOnClickListener {
            (item as LullabyItem?)?.let { onClick(it.track) }
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val lullaby = item as LullabyItem
        titleView.text = lullaby.track.mediaMetadata.title
        itemView.isSelected = lullaby.isSelected
        // The lullaby playing is highlighted, as the sleepguide twin's list (LullabyAdapter) shows it.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, if (lullaby.isSelected) R.color.lullaby_highlight else R.color.white))
    }
}
