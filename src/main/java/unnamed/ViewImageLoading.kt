package unnamed

import android.util.Size
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.fenvetix.pregnancytracker.R

/**
 * Loads [imageUrl] into this view through ImageLoader, showing [defaultImageRes] while it loads and
 * [errorImageRes] when it fails (or when there is no URL), at [size] when one is given.
 */
fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes defaultImageRes: Int? = R.drawable.placeholder_default,
    @DrawableRes errorImageRes: Int? = defaultImageRes,
    size: Size? = null,
) = ImageLoader.loadImage(this, imageUrl, defaultImageRes, defaultImageRes, errorImageRes, size)

/** Loads [imageUrl] into [imageView], with [placeholder] while it loads and when it fails. */
fun loadImage(imageView: ImageView, imageUrl: String?, @DrawableRes placeholder: Int? = R.drawable.placeholder_default) =
    ImageLoader.loadImage(imageView, imageUrl, placeholder)
