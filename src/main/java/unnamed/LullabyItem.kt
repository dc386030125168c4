package unnamed

import androidx.media3.common.MediaItem
import com.fenvetix.pregnancytracker.R

/** One lullaby of the lullaby list (view_holder_lullaby_item): its track and whether it is the one playing. */
class LullabyItem(val track: MediaItem, val isSelected: Boolean) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_lullaby_item

    /** Rows are keyed by the track's media id. */
    override val itemId: Any get() = track.mediaId

    override fun isSameContent(other: ListItem5): Boolean =
        other is LullabyItem && track == other.track && isSelected == other.isSelected
}
