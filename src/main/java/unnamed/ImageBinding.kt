package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a bookmark card as CardViewHolder shows it: its title, description and image; the
 * card root takes the highlight elevation and background.
 */
class ImageBinding(
    private val rootView: View,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val image: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
