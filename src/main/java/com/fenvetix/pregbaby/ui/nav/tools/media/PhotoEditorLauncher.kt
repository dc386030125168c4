package com.fenvetix.pregbaby.ui.nav.tools.media

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import unnamed.ImagePickerFragment
import unnamed.ImageSource
import unnamed.MediaFile
import unnamed.createPhotoEditIntent

/**
 * The bumpie and memory screens' photo flow: [imagePicker] takes a photo from the camera or the
 * gallery, and [launchIntent] opens the photo editor for it with [pendingMediaFile], the media file
 * the photo is for (a new week's bumpie, or a copy of the one being replaced). The editor's result
 * goes to the callback that [editorLauncher] was registered with.
 */
class PhotoEditorLauncher(
    private val activity: FragmentActivity,
    private val editorLauncher: ActivityResultLauncher<Intent>,
) {
    /** The media file the next picked photo is for; set before the picker starts. */
    var pendingMediaFile: MediaFile? = null

    /** The image picker, added to the activity on first use. */
    val imagePicker: ImagePickerFragment by ImagePickerFragment.attach(activity)

    /** Opens the photo editor for the picked [uri]; with no pending media file nothing opens. */
    fun launchIntent(uri: Uri, source: ImageSource) {
        val media = pendingMediaFile ?: return
        createPhotoEditIntent(activity, media, uri, source, media.description)?.let(editorLauncher::launch)
    }
}
