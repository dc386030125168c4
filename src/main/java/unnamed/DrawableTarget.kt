package unnamed

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a drawable that Glide loaded into [view]'s end compound slot (ImageLoader.loadTextViewBackground),
 * where the text view shows [placeholder] while loading, when loading fails and after the view is
 * cleared, as it does when there is no URL at all.
 */
class DrawableTarget(view: TextView, private val placeholder: Drawable?) : CustomViewTarget<TextView, Drawable>(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resource, null)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, placeholder, null)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.placeholder, null)
    }

    override fun onResourceLoading(placeholder: Drawable?) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.placeholder, null)
    }
}
