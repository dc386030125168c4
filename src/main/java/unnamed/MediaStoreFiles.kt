package unnamed

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.provider.MediaStore
import java.io.FileNotFoundException

/** Glide's read-only open of a MediaStore file (MediaStore.openAssetFileDescriptor), R8 merged into DeviceHelpers; split by role, a library internal (ParcelFileDescriptorLoader, also Glide's, calls it). */
object MediaStoreFiles {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun openMediaFile(uri: Uri, contentResolver: ContentResolver): AssetFileDescriptor? {
        // Opens read-only ("r") with no cancellation signal; throws FileNotFoundException if the
        // media cannot be opened.
        return contentResolver.openAssetFileDescriptor(uri, "r", null)
    }

}
