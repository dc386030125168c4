package unnamed

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * The article image row's Picasso callback (ViewBinder kind 5, for images that ask for one): the
 * row shows its image view on every bind, and an image that fails to load takes the view away
 * again instead of leaving an empty frame.
 */
class ImageCallback(private val imageView: ImageView) : Callback {

    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        imageView.visibility = View.GONE
    }
}
