/*
 * Handles three clicks on the timelapse preview screen, selected by action. Action 0 hides the
 * placeholder, shows the video player and starts playback. Action 1 copies the timelapse file into
 * the app's external Movies directory under a timestamped name, then reports success or failure in
 * a snackbar. Any other action shares the file as video/mp4. Both file actions do nothing when the
 * URI, its path or the file itself is missing.
 */
package unnamed

import androidx.lifecycle.coroutineScope
import android.view.View
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregnancytracker.R
import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.fenvetix.photo.FileUtils
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

class TimelapsePreviewClickListener(val activity: TimelapsePreviewActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val binding = activity.binding
                binding.placeHolderView.visibility = View.GONE
                activity.binding.videoPlayer.visibility = View.VISIBLE
                // The player can be null, in which case play is skipped and only the visibility
                // changes apply.
                activity.binding.videoPlayer.player?.play()
            }

            1 -> {
                val fileObject = File(activity.timelapseUriLazy.value?.path ?: return)
                if (fileObject.exists()) {
                    // The copy runs in the activity's lifecycle coroutine scope, so that scope
                    // cancels it once the lifecycle is destroyed.
                    activity.lifecycle.coroutineScope.launch {
                        val rec = activity
                        try {
                            // The millisecond timestamp in the name keeps repeated exports from
                            // overwriting each other.
                            val dir = File(rec.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Bumpie_Timelapse_${System.currentTimeMillis()}.mp4")
                            FileUtils.copyFile(fileObject.absolutePath, dir.absolutePath)
                            AppHelpers2.makeInfoSnackbar(rec.binding.rootLayout, rec.getString(R.string.timelapse__share__description), Snackbar.LENGTH_LONG).show()
                        } catch (e: IOException) {
                            // Only IOException is caught here. The stack trace is printed and an
                            // error snackbar is shown in place of the success message.
                            e.printStackTrace()
                            AppHelpers2.makeErrorSnackbar(rec.binding.rootLayout, rec.getString(R.string.timelapse__share__error_video), Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }

            else -> {
                val fileUri = activity.timelapseUriLazy.value ?: return
                val localFile = File(fileUri.path ?: return)
                if (localFile.exists()) {
                    val textShare = activity.getString(R.string.timelapse__share__text)
                    val host = activity
                    val filePickerLauncher = MultiActionLambda(26, host, localFile)
                    val resultCallback = SwitchLambda(host, 22)
                    SharedExtensions.shareFile(host, R.string.timelapse__label__my_timelapse, textShare, "video/mp4", filePickerLauncher, resultCallback)
                }
            }
        }
    }
}
