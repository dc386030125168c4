package viewutils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.fenvetix.pregbaby.util.PregBabyPicassoCache

/**
 * Loads the image at [url] into this view; [placeholder] shows until it arrives and, with no
 * [error] drawable, when it fails. An empty or missing url shows the placeholder alone.
 */
fun ImageView.loadImage(url: String?, error: Drawable? = null, @DrawableRes placeholder: Int = 0) {
    if (url.isNullOrEmpty()) {
        if (placeholder != 0) setImageResource(placeholder) else setImageDrawable(error)
        return
    }
    val request = PregBabyPicassoCache.get(context).load(url)
    if (placeholder != 0) request.placeholder(placeholder)
    if (error != null) request.error(error) else if (placeholder != 0) request.error(placeholder)
    request.into(this)
}
