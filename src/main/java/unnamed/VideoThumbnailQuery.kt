/*
 * Looks up where a MediaStore video's mini thumbnail is stored. query takes the video id from the
 * URI's last path segment and asks the ContentResolver held in target for that video's mini-kind
 * thumbnail rows, reading only the column listed in PROJECTION.
 */
package unnamed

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
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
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
 * Glide's video thumbnail query: the mini thumbnail of a MediaStore video by its id ([target] is
 * the ContentResolver; ResourceHelper's former cursor role). Library code.
 */
class VideoThumbnailQuery(@JvmField var target: Any?) {

    /**
     * For a URI ending in "/42" the id bound into the selection is "42"; the cursor comes straight
     * from the resolver and is null when it returns none.
     */
    fun query(uri: Uri): Cursor? {
        val selectionArgs = arrayOf(
            uri.lastPathSegment
        )
        // target must be a ContentResolver or the cast fails; the kind is fixed in the selection
        // text, only the id is bound, and no sort order is given.
        return (target as ContentResolver).query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            PROJECTION,
            MediaStore.Video.Thumbnails.KIND + " = " + MediaStore.Video.Thumbnails.MINI_KIND + " AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
            selectionArgs,
            null as String?
        )
    }

    companion object {
        /**
         * Only the DATA column, the thumbnail's file path, is read.
         */
        val PROJECTION = arrayOf(
            MediaStore.Video.Thumbnails.DATA
        )

    }
}
