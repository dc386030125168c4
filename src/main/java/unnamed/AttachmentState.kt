package unnamed

import ja.burhanrashid52.photoeditor.PhotoFilter

/**
 * One entry of the photo editor's filter list: the photo editor's filter, its name's string
 * resource and its preview image under the app's assets.
 */
data class AttachmentState(
    @JvmField val filter: PhotoFilter,
    @JvmField val titleResId: Int,
    @JvmField val assetPath: String
)
