/*
 * Saves an edited image on the IO dispatcher by copying the source to the internal destination,
 * adding it to the media store at the external destination, then deleting the source. Any
 * exception is logged and sent to Crashlytics, and onSuccess runs only when all three steps
 * finish.
 */
package com.fenvetix.photo.photoedit

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenvetix.photo.FileUtils
import com.fenvetix.photo.MediaStoreUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PhotoEditorViewModel(app: Application): AndroidViewModel(app) {

    fun saveImage(src: String?, dstInt: String?, dstExt: String?, onSuccess: () -> Unit) {
        // Any null or empty path, or unwritable external storage, returns at once without calling
        // onSuccess.
        if (src.isNullOrEmpty() || dstInt.isNullOrEmpty() || dstExt.isNullOrEmpty() || !FileUtils.isExternalStorageWritable()) {
            return
        }
        viewModelScope.launch {
            val isSuccess = withContext(Dispatchers.IO) {
                kotlin.runCatching {
                    FileUtils.copyFile(src, dstInt)
                    MediaStoreUtils.saveImageIntoMediaStore(getApplication(), src, dstExt) // may throw
                    // This is reached only if both copies succeed, so a failure keeps the source
                    // file in place.
                    FileUtils.deleteFile(src)
                    true
                }.getOrElse {
                    Log.e(TAG, "Cannot save image", it)
                    FirebaseCrashlytics.getInstance().recordException(it)
                    false
                }
            }
            if (isSuccess) {
                onSuccess()
            }
        }
    }

    companion object {
        private const val TAG = "PhotoEditorViewModel"
    }
}
