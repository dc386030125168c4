package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The side of a square image request for a holder's group image, read on first use (the holders
 * keep it in a SafeLazy): the width of the first ImageView under [root], as laid out, or else as
 * its layout params ask; 0 when neither is known yet.
 */
class SquareImageSize(private val root: View) : () -> Int {

    override fun invoke(): Int {
        val image = firstImage(root) ?: return 0
        if (image.width > 0) return image.width
        val requested = image.layoutParams?.width ?: 0
        return if (requested > 0) requested else 0
    }

    private fun firstImage(view: View): ImageView? {
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstImage(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
