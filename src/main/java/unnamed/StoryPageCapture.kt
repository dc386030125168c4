package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

/**
 * The story page's share image (StoriesClickListener's share tap on a poll story): the page [view]
 * as the [activity]'s window shows it, copied into a bitmap, goes to [listener]'s onBitmapReady;
 * a failed copy goes to its onBitmapFailed with PixelCopy's result code.
 */
object StoryPageCapture {
    @JvmStatic
    fun capture(view: View, activity: Activity, listener: StoryShareImageListener) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val area = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
        PixelCopy.request(activity.window, area, bitmap, { result ->
            if (result == PixelCopy.SUCCESS) listener.onBitmapReady(bitmap) else listener.onBitmapFailed(result)
        }, Handler(Looper.getMainLooper()))
    }
}
