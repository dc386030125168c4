package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

/**
 * A row of the photo editor's filter list (R.layout.view_filter_item): the filter's preview and name.
 * A tap hands the row's filter to [listener], which applies it to the photo.
 */
class AttachmentSelectionHolder(itemView: View, private val listener: (Any?) -> Any?) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    val imageView: ImageView = itemView.findViewById(R.id.filterPreview)

    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.filterName)

    /** The filter this row shows; set when the row is bound. */
    @JvmField
    var attachment: AttachmentState? = null

    init {
        itemView.setOnClickListener {
            attachment?.let { listener(it.filter) }
        }
    }
}
