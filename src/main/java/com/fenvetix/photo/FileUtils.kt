/*
 * Handles file-system tasks for the photo flow: creating an empty timestamped JPEG under
 * filesDir/temp, copying one file to another path, deleting a path, and checking whether external
 * storage is mounted. The create, copy and delete methods run their file work inside a catch of
 * any Throwable that logs it and records it to Crashlytics instead of throwing. Callers learn of
 * failure only through a null path, or through a missing effect.
 */
package com.fenvetix.photo

import android.content.Context
import android.os.Environment
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {

    private const val DATE_FORMAT = "yyyyMMdd_HHmmss"

    /**
     * Creates an empty JPEG file in the app's "temp" directory and returns its absolute path,
     * or null if the file could not be created.
     */
    @JvmStatic
    fun createTempImageFile(context: Context): String? {

        // Add timestamp to file name.
        val timeStamp = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())
        // File.createTempFile adds a random part between this prefix and the .jpg suffix, giving
        // JPEG_<timestamp>_<random>.jpg, so two calls in the same second still get distinct files.
        val name = "JPEG_${timeStamp}_"

        val directory = File(context.filesDir, "temp")
        return try {
            // The result of mkdir is ignored: an existing directory still works, and a directory
            // that cannot be made causes createTempFile to throw into the catch below.
            directory.mkdir()
            val imageFile = File.createTempFile(name, ".jpg", directory)
            imageFile.absolutePath
        } catch (t: Throwable) {
            Log.e("FileUtils", "Cannot create temp file", t)
            FirebaseCrashlytics.getInstance().recordException(t)
            null
        }
    }

    fun copyFile(src: String, dst: String) {
        val srcFile = File(src)
        val dstFile = File(dst)

        try {
            val dstDirectory = dstFile.parentFile
            if (dstDirectory != null && !dstDirectory.exists()) {
                dstDirectory.mkdirs()
            }

            if (!dstFile.exists()) {
                dstFile.createNewFile()
            }

            // FileOutputStream truncates an existing destination, so dst ends up holding exactly
            // the bytes of src; use closes both streams even when the copy throws.
            FileInputStream(srcFile).use { inputStream ->
                FileOutputStream(dstFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
        } catch (t: Throwable) {
            Log.e("FileUtils", "Cannot transfer file", t)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun deleteFile(filePath: String) {
        try {
            val file = File(filePath)
            if (file.exists()) {
                // The result of delete is not checked, so a file that cannot be removed is neither
                // logged nor reported.
                file.delete()
            }
        } catch (t: Throwable) {
            Log.e("FileUtils", "Cannot delete file", t)
            FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }
}
