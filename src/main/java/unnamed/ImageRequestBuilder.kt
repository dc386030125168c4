package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * One image request of the app's image loading (ImageLoader.loadImage): the URL, the drawables
 * shown while loading and on failure, and the size and crop [options]; [into] hands it to Glide.
 * Requests start from `ImageRequestBuilder.get().load(url)`.
 */
class ImageRequestBuilder private constructor(private val url: String?) {

    /** The target size (none when 0) and the crop: a circle, or corners of [radius] px. */
    class Options {
        var width: Int = 0
        var height: Int = 0
        var circleCrop: Boolean = false
        var radius: Int = 0

        fun override(width: Int, height: Int) {
            this.width = width
            this.height = height
        }
    }

    val options = Options()

    @DrawableRes
    private var placeholderRes: Int? = null

    @DrawableRes
    private var errorRes: Int? = null

    fun placeholder(@DrawableRes resId: Int): ImageRequestBuilder = apply { placeholderRes = resId }

    fun error(@DrawableRes resId: Int): ImageRequestBuilder = apply { errorRes = resId }

    /** A drawable (e.g. an initials avatar) in place of the placeholder and error resources. */
    private var placeholderDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null

    fun placeholder(drawable: Drawable): ImageRequestBuilder = apply { placeholderDrawable = drawable }

    fun error(drawable: Drawable): ImageRequestBuilder = apply { errorDrawable = drawable }

    /** Loads the image into [view]; a circle crop wins over rounded corners. */
    fun into(view: ImageView) {
        var request = Glide.with(view).load(url)
        placeholderRes?.let { request = request.placeholder(it) }
        errorRes?.let { request = request.error(it) }
        placeholderDrawable?.let { request = request.placeholder(it) }
        errorDrawable?.let { request = request.error(it) }
        if (options.width > 0 && options.height > 0) {
            request = request.override(options.width, options.height)
        }
        if (options.circleCrop) {
            request = request.circleCrop()
        } else if (options.radius > 0) {
            request = request.transform(RoundedCorners(options.radius))
        }
        request.into(view)
    }

    companion object {
        @JvmStatic
        fun get(): Companion = this

        fun load(url: String?): ImageRequestBuilder = ImageRequestBuilder(url)
    }
}
