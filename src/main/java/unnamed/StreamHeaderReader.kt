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
 * Glide's image header reader over an InputStream: big-endian unsigned reads, byte reads and skips
 * ([target] is the stream; ResourceHelper's former reader role). Library code.
 */
class StreamHeaderReader(@JvmField var target: Any?) {

    @Throws(EndOfFileException::class)
    fun readUInt16(): Int {
        // Big-endian: the first byte is the high one, e.g. 0x01 then 0x02 gives 258.
        val high = readUInt8().toInt() shl 8
        return readUInt8().toInt() or high
    }

    @Throws(EndOfFileException::class)
    fun readBytes(i: Int, bArr: ByteArray): Int {
        var read = 0
        var bytesRead = 0
        // InputStream.read may return fewer bytes than asked, so reading loops until i bytes
        // arrive or the stream ends.
        while (read < i) {
            bytesRead = (target as InputStream).read(bArr, read, i - read)
            if (bytesRead == -1) {
                break
            }
            read += bytesRead
        }
        // A short read that hit the end still returns its count; only reaching the end before any
        // byte throws. With i of 0 the loop is skipped and 0 is returned.
        if (read != 0 || bytesRead != -1) {
            return read
        }
        throw EndOfFileException()
    }

    @Throws(EndOfFileException::class)
    fun readUInt8(): Short {
        // read() gives 0..255, or -1 at end of stream.
        val b = (target as InputStream).read()
        if (b == -1) {
            throw EndOfFileException()
        }
        return b.toShort()
    }

    fun skip(j: Long): Long {
        val inputStream = target as InputStream
        // Negative counts skip nothing.
        if (j < 0) {
            return 0
        }
        var toSkip = j
        while (toSkip > 0) {
            val skipped = inputStream.skip(toSkip)
            // InputStream.skip may return 0 before the end. Reading one byte tells a stall from
            // end of stream, and that byte counts as skipped.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break
                } else {
                    toSkip--
                }
            } else {
                toSkip -= skipped
            }
        }
        // Returns the bytes actually skipped, e.g. asking for 10 with 4 left returns 4.
        return j - toSkip
    }
}
