/*
 * Turns a drawable's current state into a BitmapHolder for image transformations. A BitmapDrawable
 * supplies its own bitmap and an Animatable supplies none. Any other drawable is drawn at its
 * intrinsic size into an ARGB_8888 bitmap taken from the given pool. A drawable that cannot be
 * sized yields a null bitmap.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import org.jsoup.helper.ValidationException

/**
 * Draws a drawable into a bitmap from the image loader's pool, for transformations of drawables
 * that are no bitmaps. This helper was merged into AppUtils2.
 */
object DrawableBitmaps {

    fun drawableToBitmap(pool: BitmapPool, drawable: Drawable, width: Int, height: Int): BitmapHolder? {
        var targetPool: BitmapPool = pool
        val current = drawable.current
        var bitmap: Bitmap?
        val bIsMonochrome: Boolean
        var wantedWidth: Int = width
        var wantedHeight: Int = height

        if (current is BitmapDrawable) { // Check if the drawable is a BitmapDrawable
            bIsMonochrome = false
            bitmap = current.bitmap
        } else if (current !is Animatable) {
            // Int.MIN_VALUE is the original-size request, as the warning text says. It fails only
            // when the drawable has no intrinsic width to use; the height check below works the
            // same way.
            if (wantedWidth == Int.MIN_VALUE && current.intrinsicWidth <= 0) {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap", "Unable to draw $current to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width")
                }
                bitmap = null
            } else if (wantedHeight != Int.MIN_VALUE || current.intrinsicHeight > 0) {
                // Positive intrinsic sizes win and requested sizes fill the rest. For example, a
                // request for 100x50 with an intrinsic 24 by -1 draws a 24x50 bitmap.
                if (current.intrinsicWidth > 0) {
                    wantedWidth = current.intrinsicWidth
                }

                if (current.intrinsicHeight > 0) {
                    wantedHeight = current.intrinsicHeight
                }

                val lock = BitmapLocks.drawLock
                lock.lock()
                bitmap = targetPool.get(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888)
                try {
                    val canvas = Canvas(bitmap)
                    current.setBounds(0, 0, wantedWidth, wantedHeight)
                    current.draw(canvas)
                    // Detaches the bitmap from the canvas before the lock is released in finally,
                    // which also runs if draw throws.
                    canvas.setBitmap(null)
                } finally {
                    lock.unlock()
                }
            } else {
                if (Log.isLoggable("DrawableToBitmap", 5)) {
                    Log.w("DrawableToBitmap", "Unable to draw $current to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height")
                }
                bitmap = null
            }
            bIsMonochrome = true
        } else {
            bIsMonochrome = false
            bitmap = null
        }

        // The flag is true only when the bitmap came from the given pool. A drawable's own bitmap,
        // an Animatable and a null bitmap all get their holder from sessionCache.
        if (!bIsMonochrome) {
            targetPool = sessionCache
        }
        return BitmapHolder.obtain(targetPool, bitmap)
    }

}
