/*
 * Maps an animation URL to a file name in a lottie_network_cache folder under the app's cache
 * directory. It writes a downloaded stream under the temp form of that name and looks up finished
 * files by their final names. Every file method reaches the folder through getNetworkCacheDir,
 * which recreates the folder when needed. Both file methods build names through
 * buildCacheFileName, and a write and a later lookup only meet because they share it.
 */
package unnamed

import com.airbnb.lottie.network.FileExtension as FileType
import androidx.recyclerview.widget.GridLayoutManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.leanback.widget.GridLayoutManager as LeanbackGridLayoutManager
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lottie's network cache files (lottie_network_cache in the app's cache folder): the file name for a URL,
 * writing a downloaded stream to a temp file and finding a finished one (ResourceHelper's former
 * cache role; [target] holds the cache's context holder). Library code: nothing in the app calls it.
 */
class LottieNetworkCache(@JvmField var target: Any?) {

    fun getNetworkCacheDir(): File {
        // target must hold a CacheContextHolder; any other value makes this cast fail.
        val context = (target as CacheContextHolder).appContext
        val cacheDirName = "lottie_network_cache"
        val cacheDir = File(context.cacheDir, cacheDirName)
        // A plain file at the folder's path is deleted so the folder can be created there.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeStreamToCache(
        url: String,
        `is`: InputStream,
        extension: FileType
    ): File {
        // The stream is written under the temp name. findCachedFile checks only final names, so it
        // does not find this file until the file is renamed.
        val fileName = buildCacheFileName(url, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                // Copies 1024 bytes at a time until read returns -1. The finally blocks close the
                // output stream and then the input stream, even when a read or write throws.
                while ((`is`.read(buffer).also { read = it }) != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            `is`.close()
        }
        return file
    }

    fun findCachedFile(url: String): File? {
        // Tries JSON, then ZIP, then GZIP. The first file that exists is returned, and null means
        // none of the three is cached.
        val jsonFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getNetworkCacheDir(), buildCacheFileName(url, FileType.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(
            str: String,
            fileType: FileType,
            isTemp: Boolean
        ): String {
            val extension = if (isTemp) fileType.tempExtension() else fileType.extension

            var name = str.replace("\\W+".toRegex(), "")
            // Names that would exceed the length limit are replaced by their MD5 hash.
            val maxFileNameLength = 242 - extension.length
            if (name.length > maxFileNameLength) {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes = messageDigest.digest(name.toByteArray())
                    val sb = StringBuilder()
                    for (i in bytes.indices) {
                        val b = bytes[i]
                        sb.append(String.format("%02x", b))
                    }
                    name = sb.toString()
                } catch (ignored: NoSuchAlgorithmException) {
                    // When MD5 is unavailable, the name is cut to the limit instead.
                    name = name.substring(0, maxFileNameLength)
                }
            }
            // The 13-character prefix is added after the limit check, so a full name can reach 255
            // characters.
            return "lottie_cache_" + name + extension
        }

    }
}
