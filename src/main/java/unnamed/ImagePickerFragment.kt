package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.Dispatchers


/** A screen that asks for an image: it gets the picked image's uri, or hears that the pick was cancelled. */
interface ImagePickerListener {
    /** [extras] are the ones the pick was started with (the child whose photo it is ...). */
    fun handleUri(uri: Uri, source: ImageSource, extras: Bundle?)

    fun onCancel() {}
}

/** The profile screens' name for an [ImagePickerListener]. */
typealias ImagePickerHost = ImagePickerListener

/** The choice made in the picker's dialog ([ImagePickerDialogFragment]). */
interface ImagePickerEvents {
    fun onCameraSelected()
    fun onGallerySelected()
}

/** Told of each image the picker delivers, with the key of the request it answers. */
fun interface ImagePickListener {
    fun onImagePicked(uri: Uri, source: ImageSource, requestKey: String?)
}

/** How a screen picks images: [isProfileImage] for a child's or member's photo, false for bumpies and tools. */
data class ImagePickerConfig(val isProfileImage: Boolean)

/**
 * A headless fragment that picks an image for its host (an activity or a fragment that is an
 * [ImagePickerListener]): [start] asks camera or gallery, a camera photo is written to a file of the
 * app, a gallery pick is copied to one (ConsentLambda's picked-image delivery), and the host gets the
 * uri through handleUri, with the extras the pick was started with.
 */
class ImagePickerFragment : Fragment(), ImagePickerEvents {

    var config: ImagePickerConfig = ImagePickerConfig(false)

    /** Identifies this picker's requests among its listeners'. */
    var requestKey: String? = null

    val listeners = ArrayList<ImagePickListener>()

    private var pendingExtras: Bundle? = null
    private var cameraFile: File? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = cameraFile
        if (result.resultCode == Activity.RESULT_OK && file != null && file.length() > 0L) {
            deliver(Uri.fromFile(file), ImageSource.Camera)
        } else {
            host()?.onCancel()
        }
    }

    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) deliver(uri, ImageSource.Gallery) else host()?.onCancel()
    }

    init {
        // The host hears of every image on the main thread, with the extras of the pick.
        listeners.add(ImagePickListener { uri, source, _ ->
            mainHandler.post { host()?.handleUri(uri, source, pendingExtras) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        config = ImagePickerConfig(arguments?.getBoolean(ARG_PROFILE_IMAGE) ?: false)
        requestKey = tag
        savedInstanceState?.let {
            pendingExtras = it.getBundle(STATE_EXTRAS)
            cameraFile = it.getString(STATE_CAMERA_FILE)?.let(::File)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(STATE_EXTRAS, pendingExtras)
        outState.putString(STATE_CAMERA_FILE, cameraFile?.path)
    }

    /** Picks an image: from [source] when given, otherwise the user chooses in a dialog. */
    fun start(source: ImageSource? = null, extras: Bundle? = null) {
        pendingExtras = extras
        when (source) {
            ImageSource.Camera -> openCamera()
            ImageSource.Gallery -> openGallery()
            null -> {
                if (!isAdded) return
                val fragmentManager = childFragmentManager
                if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
                    ImagePickerDialogFragment().show(fragmentManager, DIALOG_TAG)
                }
            }
        }
    }

    /** Picks an image from [source]; All lets the user choose in a dialog. */
    fun start(source: MediaSource2) {
        start(
            when (source) {
                MediaSource2.Camera -> ImageSource.Camera
                MediaSource2.Gallery -> ImageSource.Gallery
                MediaSource2.All -> null
            }
        )
    }

    override fun onCameraSelected() = openCamera()

    override fun onGallerySelected() = openGallery()

    fun openCamera() {
        val context = context ?: return
        val file = File.createTempFile("camera_image_", ".jpg", context.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        cameraFile = file
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.packageName + ".provider", file))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraLauncher.launch(intent)
    }

    fun openGallery() {
        galleryLauncher.launch("image/*")
    }

    /** Hands the image to the listeners; a gallery pick is first copied to a file of the app. */
    private fun deliver(uri: Uri, source: ImageSource) {
        val context = context?.applicationContext ?: return
        CoroutineLauncher.launch(lifecycleScope, Dispatchers.IO, null, ConsentLambda(source, uri, context, this, null, 2), 3)
    }

    private fun host(): ImagePickerListener? = (parentFragment as? ImagePickerListener) ?: (activity as? ImagePickerListener)

    companion object {
        private const val ARG_PROFILE_IMAGE = "ARG.profile_image"
        private const val STATE_EXTRAS = "STATE.extras"
        private const val STATE_CAMERA_FILE = "STATE.camera_file"
        private const val DIALOG_TAG = "ImagePickerDialogFragment"
        private const val TAG = "ImagePickerFragment"

        /** The picker of [fragment] (added to its child fragment manager once), for tools' images. */
        @JvmStatic
        fun toolsInstance(fragment: Fragment, config: ImagePickerConfig): ImagePickerFragment =
            instance(fragment.childFragmentManager, config)

        /** The picker of [activity], made on first use (after the activity's state is restored). */
        @JvmStatic
        fun attach(activity: FragmentActivity, config: ImagePickerConfig = ImagePickerConfig(false)): Lazy<ImagePickerFragment> =
            lazy { instance(activity.supportFragmentManager, config) }

        private fun instance(fragmentManager: FragmentManager, config: ImagePickerConfig): ImagePickerFragment {
            (fragmentManager.findFragmentByTag(TAG) as? ImagePickerFragment)?.let { return it }
            val picker = ImagePickerFragment()
            picker.arguments = Bundle(1).apply { putBoolean(ARG_PROFILE_IMAGE, config.isProfileImage) }
            fragmentManager.beginTransaction().add(picker, TAG).commitNow()
            return picker
        }
    }
}
