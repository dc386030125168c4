/*
 * Publishes a local video or JPEG into the shared media collection. Each method builds
 * ContentValues naming the item, inserts a row through the ContentResolver, then streams the bytes
 * of src into the URI that comes back. On Android Q and later, the location is given as a relative
 * path under Movies or Pictures, using only the name of dst's parent folder; before Q, the
 * absolute dst path goes into the DATA column. Failures are logged and sent to Crashlytics rather
 * than thrown, and a null insert result ends the call silently.
 */
package com.fenvetix.photo

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream

object MediaStoreUtils {

    @JvmStatic
    fun saveVideoIntoMediaStore(context: Context, src: String, dst: String) {
        val dstFile = File(dst)

        try {
            val values = ContentValues()
            values.put(MediaStore.Video.Media.TITLE, dstFile.name)
            values.put(MediaStore.Video.Media.DISPLAY_NAME, dstFile.name)
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                if (dstFile.parentFile != null) {
                    // Only the last folder name is kept: a dst of /a/b/MyApp/clip.mp4 gives
                    // Movies/MyApp, and the file name goes in through DISPLAY_NAME.
                    values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + dstFile.parentFile?.name)
                }
            } else {
                values.put(MediaStore.Video.Media.DATA, dst)
            }
            // A null URI from insert means no row was created, so the method returns without
            // copying anything.
            val uri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return

            context.contentResolver.openOutputStream(uri)?.use { fileOutputStream ->
                FileInputStream(src).use { fileInputStream ->
                    fileInputStream.copyTo(fileOutputStream)
                }
            }
        } catch (t: Throwable) {
            Log.e("MediaStoreUtils", "Cannot save video into media store", t)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun saveImageIntoMediaStore(context: Context, src: String, dst: String) {
        val dstFile = File(dst)
        try {
            // A directory, or a bare file name with no parent folder, cannot supply either a
            // relative folder or a file entry, so nothing is saved.
            if (dstFile.isDirectory || dstFile.parentFile == null) {
                return
            }
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, dstFile.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + dstFile.parentFile?.name)
            } else {
                // Before Q the file at dst must be newly created here; if it already exists or
                // cannot be created, the image is not saved, so an existing file at dst is never
                // written through the media store.
                if (dstFile.exists() || !dstFile.createNewFile()) {
                    return
                }
                values.put(MediaStore.Images.Media.DATA, dst)
            }
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return

            context.contentResolver.openOutputStream(uri)?.use { fileOutputStream ->
                FileInputStream(src).use { fileInputStream ->
                    fileInputStream.copyTo(fileOutputStream)
                }
            }
        } catch (t: Throwable) {
            Log.e("MediaStoreUtils", "Cannot save image into media store", t)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
