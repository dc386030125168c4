package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The share job of a slides story's share button (SwitchingClickListener kind 21), run by
 * CoroutineLauncher.launch on the io dispatcher with SlideErrorHandler: the shown [slide]'s image
 * is loaded as a bitmap, written to the app's cache as a JPEG ("slide_<time>.jpg", as the poll's
 * and quiz's share images are) and handed to the share chooser through the app's FileProvider; the
 * share button is enabled again once the chooser is up. The continuation and kind are those of
 * the launch call.
 */
internal class ShareSuspendLambda(
    val fragment: StoryViewerFragment,
    val shareButton: ImageView,
    val slide: Slide2,
    val story: Slides,
    val continuation: Continuation<Any?>?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { share() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    private suspend fun share() {
        val context = shareButton.context
        val bitmap = Glide.with(context.applicationContext).asBitmap().load(slide.image.url).submit().get()
        val file = File(context.cacheDir, "slide_${System.currentTimeMillis()}.jpg")
        BufferedOutputStream(FileOutputStream(file), 8192).use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        withContext(Dispatchers.Main) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(intent, null))
            shareButton.isEnabled = true
        }
    }
}
