/*
 * Builds a preview bitmap of the share screen's timelapse video, and returns null when no file is
 * set or thumbnail creation throws.
 */
package unnamed

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseShareActivity

class TimelapseThumbnailLoader(private val activity: TimelapseShareActivity) {

    fun load(): Bitmap? {
        // The share screen's video file, read as File? as the screen itself reads it.
        val file = activity.videoFileLazy.value as java.io.File? ?: return null
        return try {
            // From Android Q a square of 100.dpToPx(activity) pixels is requested; older releases
            // use the path with the mini kind.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val size = 100.dpToPx(activity)
                ThumbnailUtils.createVideoThumbnail(file, Size(size, size), null)
            } else {
                ThumbnailUtils.createVideoThumbnail(file.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
            }
        } catch (t: Throwable) {
            // Any Throwable is logged and becomes a null result, so callers must accept having no
            // thumbnail.
            Logger2.error("TimelapseShareActivity", t) { "Cannot create timelapse thumbnail" }
            null
        }
    }
}
