package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.fenvetix.pregnancytracker.R

/**
 * The holders of the memories screen's list (MemoriesAdapter): [kind] 0 a memory photo tile, whose
 * tap hands the memory to the adapter's callback; 1 the ad rows, through the adapter's ad holder.
 */
class MemoriesBinder(private val adapter: MemoriesAdapter, private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        0 -> TileHolder(view, adapter)
        else -> adapter.createAdViewHolder(view)
    }

    /** A memory's photo, from the app's private files where the media sync keeps it. */
    class TileHolder(view: View, adapter: MemoriesAdapter) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)

        init {
            view.setOnClickListener(ActionClickListener9(22, this, adapter.memoryRepository))
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val memory = (item as MemoryTileItem).memory
            val file = itemView.context.getFileStreamPath(memory.localImageName)
            ImageLoader.loadImage(image, Uri.fromFile(file).toString())
        }
    }
}
