package unnamed

import android.graphics.drawable.Drawable

/**
 * The image request modifier of a community post's author avatar (PostViewHolder builds kind 6):
 * the author's initials drawable shows while the photo loads and when it fails.
 */
class ToStringLambda(private val captured: Any?, private val kind: Int) : (ImageRequestBuilder) -> Unit {

    override fun invoke(builder: ImageRequestBuilder) {
        val placeholder = captured as Drawable
        builder.placeholder(placeholder).error(placeholder)
    }
}
