package unnamed

import android.net.Uri
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

/**
 * The bumpie screens' photo launcher: [imagePicker] picks the photo for the bumpie set in
 * [pendingParameter] (the week being shot), and [launchIntent] opens the photo editor on the
 * picked image through [launcher], whose result callback receives the saved bumpie.
 */
class RequestInput(
    val activity: FragmentActivity,
    val launcher: ActivityResultLauncher<Intent>,
) {
    /** The bumpie the next picked photo is for. */
    var pendingParameter: Bumpie2? = null

    /** The activity's image picker, added on first use. */
    val imagePicker: ImagePickerFragment by ImagePickerFragment.attach(activity)

    /** Opens the photo editor on [uri] for the pending bumpie; without one nothing opens. */
    fun launchIntent(uri: Uri, source: ImageSource) {
        val bumpie = pendingParameter ?: return
        val intent = IntentUtils.createPhotoEditIntent(activity, bumpie, uri, source, null) ?: return
        launcher.launch(intent)
    }
}
