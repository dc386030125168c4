/*
 * Drives picking a photo from the camera or the gallery, hands it to PhotoEditActivity, and
 * reports back to the hosting activity when editing ends. On first creation it makes a temp JPEG
 * path and asks for write-storage permission; the permission result then leads to the camera, the
 * gallery, a source chooser dialog or an app-settings prompt, depending on the show-camera and
 * show-gallery arguments. Every activity launch goes through one launcher, so pendingRequestCode
 * records which request is outstanding and parseIntentResponse uses it to route the result. A
 * successful camera or gallery result starts the editor with the fragment arguments forwarded, and
 * a successful editor result calls onPhotoEditCompleted on the host. tempCameraPath and
 * pendingRequestCode are kept in instance state, so a recreated fragment can still handle a result
 * that is still pending.
 */
package com.fenvetix.photo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.permissions.Permissions
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File

class PhotoChooserFragment : Fragment() {
    companion object {
        const val TAG = "PhotoChooserFragment"

        const val CAMERA_INTENT_REQUEST_CODE = 300
        const val GALLERY_INTENT_REQUEST_CODE = 301
        const val PHOTO_EDIT_REQUEST = 302

        private const val STATE_TEMP_CAMERA_PATH = "state_temp_camera_path"
        private const val STATE_PENDING_REQUEST_CODE = "state_pending_request_code"
    }

    interface PhotoEditorInterface {
        fun onPhotoEditCompleted()
    }

    /**
     * Set in onAttach when the context implements PhotoEditorInterface; otherwise it stays null
     * and editor completion is not reported to anyone.
     */
    private var host: PhotoEditorInterface? = null

    /**
     * Absolute path of the empty JPEG created in onCreate, used as the camera's output target and
     * forwarded to the editor; it is null if creation failed, in which case launchCamera does
     * nothing.
     */
    private var tempCameraPath: String? = null
    /**
     * Request that the shared activityLauncher is waiting on: 0 when none, otherwise
     * CAMERA_INTENT_REQUEST_CODE, GALLERY_INTENT_REQUEST_CODE or PHOTO_EDIT_REQUEST. It must be
     * set before each launch, because ActivityResult carries no request code of its own.
     */
    private var pendingRequestCode = 0
    var isFromDeepLink = false

    private var sourceDialog: AlertDialog? = null
    private var settingsDialog: AlertDialog? = null

    private fun dismissDialogs() {
        settingsDialog?.dismiss()
        sourceDialog?.dismiss()
    }

    private fun getMilestone(): Int {
        // Missing arguments, or a missing key, give milestone 0.
        return arguments?.getInt(PhotoEditorConstants.EXTRA_BUMPIE_MEMORY_MILESTONE) ?: 0
    }

    private fun getExternalPath(): String? {
        return arguments?.getString(PhotoEditorConstants.EXTRA_EXTERNAL_FILE_PATH)
    }

    private fun isShowCamera(): Boolean {
        return arguments?.getBoolean(PhotoEditorConstants.EXTRA_SHOW_CAMERA_DIRECTLY) ?: false
    }

    private fun isShowGallery(): Boolean {
        return arguments?.getBoolean(PhotoEditorConstants.EXTRA_SHOW_GALLERY_DIRECTLY) ?: false
    }

    // region Activity Result

    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onActivityResult(result)
    }

    /**
     * Routes every result through parseIntentResponse, using the request code stored when the
     * launch was made.
     */
    private fun onActivityResult(result: ActivityResult) {
        parseIntentResponse(pendingRequestCode, result.resultCode, result.data)
    }

    // endregion

    // region Permissions

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        onPermissionResult(isGranted)
    }

    /**
     * On denial only the direct-camera case goes on; the gallery, chooser and settings paths are
     * reached only through a granted result.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            allPermissionsGranted()
        } else {
            Log.e(TAG, "onActivityResult: PERMISSION DENIED")
            if (isShowCamera()) {
                launchCamera()
            }
        }
    }

    /**
     * Order matters: a direct-gallery request wins only while storage permission is held, then a
     * direct-camera request, then the chooser if permission is held or the settings prompt if not.
     * For example, show_gallery=true and show_camera=false without permission ends at the settings
     * dialog.
     */
    private fun allPermissionsGranted() {
        val context = context ?: return
        val storagePermission = Permissions.isWriteStorageGranted(context)

        if (isShowGallery() && storagePermission) {
            launchGallery()
        } else if (isShowCamera()) {
            launchCamera()
        } else {
            dismissDialogs()
            if (storagePermission) {
                showPhotoSourceDialog()
            } else {
                showSettingsDialog()
            }
        }
    }

    /**
     * Offers to open this app's system details screen, where the permission can be granted by
     * hand; the dialog is kept in settingsDialog so that dismissDialogs can close it.
     */
    private fun showSettingsDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
        builder.setMessage(R.string.app_settings_dialog_message)
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            startActivity(intent)
            dialog?.dismiss()
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog?.dismiss()
        }
        settingsDialog = builder.create()
        settingsDialog?.show()
    }

    // endregion

    // region Source dialog

    private fun showPhotoSourceDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
        builder.setTitle(R.string.upload_photo)

        val chooserItemsArray: Array<CharSequence> = arrayOf(context.resources.getString(R.string.upload_photo_camera),
                context.resources.getString(R.string.upload_photo_gallery))
        // Item index 0 is the camera entry and index 1 the gallery entry, matching the order of
        // chooserItemsArray.
        builder.setItems(chooserItemsArray) { _, which ->
            if (which == 0) {
                launchCamera()
                LocalyticsManager.trackInAppMessage("Photo source chooser", "Photo source chooser", "Camera")
            } else if (which == 1) {
                launchGallery()
                LocalyticsManager.trackInAppMessage("Photo source chooser", "Photo source chooser", "Gallery")
            }
        }
        // Only a cancel, such as back or a tap outside, is tracked here; picking an item tracks
        // its own label in the click handler.
        builder.setOnCancelListener { LocalyticsManager.trackInAppMessage("Photo source chooser", "Photo source chooser", "Cancel") }
        sourceDialog = builder.create()
        sourceDialog?.show()
    }

    private fun launchCamera() {
        val context = context ?: return
        // Without a temp file there is no output target, so the camera is not launched at all.
        val tempPath = tempCameraPath ?: return
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera app writes the image into the temp file through a content URI from the
        // package-name-plus-.provider FileProvider authority; the result data is never read for
        // camera shots.
        takePictureIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(context, context.packageName + ".provider", File(tempPath)))
        // Set just before the launch, so the result is routed as a camera result.
        pendingRequestCode = CAMERA_INTENT_REQUEST_CODE
        activityLauncher.launch(takePictureIntent)
    }

    private fun launchGallery() {
        val context = context ?: return
        // Without write-storage permission the gallery is not opened, and the settings prompt
        // replaces any open dialog.
        if (Permissions.isWriteStorageGranted(context)) {
            val galleryIntent = Intent(Intent.ACTION_PICK, null)
            galleryIntent.type = "image/*"
            pendingRequestCode = GALLERY_INTENT_REQUEST_CODE
            activityLauncher.launch(galleryIntent)
        } else {
            dismissDialogs()
            showSettingsDialog()
        }
    }

    // endregion

    fun getInternalPath(): String? {
        return arguments?.getString(PhotoEditorConstants.EXTRA_LOCAL_FILE_PATH)
    }

    fun isBumpieFlow(): Boolean {
        return arguments?.getBoolean(PhotoEditorConstants.EXTRA_IS_BUMPIE_FLOW) ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface is only logged to Crashlytics, not
        // rejected; the flow still runs, but completion is never delivered.
        host = context as? PhotoEditorInterface
        if (host == null) {
            FirebaseCrashlytics.getInstance().log("Host must implement PhotoEditorInterface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context ?: return
        // After recreation the saved path and pending request are restored, and no new temp file
        // or permission request is made, so a result for the earlier launch still finds them.
        if (savedInstanceState != null) {
            tempCameraPath = savedInstanceState.getString(STATE_TEMP_CAMERA_PATH)
            pendingRequestCode = savedInstanceState.getInt(STATE_PENDING_REQUEST_CODE)
            return
        }
        // Created on the first onCreate, before the permission request whose callback may launch
        // the camera.
        tempCameraPath = FileUtils.createTempImageFile(context)
        permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TEMP_CAMERA_PATH, tempCameraPath)
        outState.putInt(STATE_PENDING_REQUEST_CODE, pendingRequestCode)
    }

    /**
     * Returns early when the fragment is detached or resultCode is not RESULT_OK, so a cancelled
     * camera or gallery starts nothing and pendingRequestCode keeps its last value.
     */
    fun parseIntentResponse(requestCode: Int, resultCode: Int, data: Intent?) {
        val context = context ?: return

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            CAMERA_INTENT_REQUEST_CODE, GALLERY_INTENT_REQUEST_CODE -> {
                val intent = Intent(context, PhotoEditActivity::class.java)
                // Camera and gallery results both pass the camera temp path; only the gallery
                // branch adds the picked image's URI string.
                intent.putExtra(PhotoEditorConstants.EXTRA_CAMERA_INTENT_TEMP_FILE_PATH, tempCameraPath)
                intent.putExtra(PhotoEditorConstants.EXTRA_LOCAL_FILE_PATH, getInternalPath())
                intent.putExtra(PhotoEditorConstants.EXTRA_EXTERNAL_FILE_PATH, getExternalPath())
                if (requestCode == GALLERY_INTENT_REQUEST_CODE) {
                    intent.putExtra(PhotoEditorConstants.EXTRA_GALLERY_INTENT_TEMP_FILE_PATH, data?.dataString)
                }
                // The milestone and the bumpie flag are copied from this fragment's arguments,
                // defaulting to 0 and false.
                intent.putExtra(PhotoEditorConstants.EXTRA_BUMPIE_MEMORY_MILESTONE, getMilestone())
                intent.putExtra(PhotoEditorConstants.EXTRA_IS_BUMPIE_FLOW, isBumpieFlow())
                // Set before launching, so that the editor's result reaches the PHOTO_EDIT_REQUEST
                // branch below.
                pendingRequestCode = PHOTO_EDIT_REQUEST
                activityLauncher.launch(intent)
            }
            PHOTO_EDIT_REQUEST -> {
                // Only a RESULT_OK from the editor reaches this point; if host is null, nothing is
                // reported.
                host?.onPhotoEditCompleted()
            }
        }
    }
}
