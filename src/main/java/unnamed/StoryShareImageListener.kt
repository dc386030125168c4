package unnamed

import android.graphics.Bitmap

/** A story page that shares an image of itself: the image is ready, or could not be made ([code]). */
interface StoryShareImageListener {
    fun onBitmapReady(bitmap: Bitmap)

    fun onBitmapFailed(code: Int)
}
