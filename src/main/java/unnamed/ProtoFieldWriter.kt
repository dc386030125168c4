/*
 * Adapts a protobuf output stream to the field writes a schema makes. The constructor links this
 * writer and the stream in both directions. Message fields go to the stream as a bytes field.
 * Group fields are framed by start and end tags around the schema's own writes. Since the stream's
 * writer points back here, fields nested inside a group come back through this object and land in
 * the same stream.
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
 * The shaded protobuf output writer of Tink: message and group fields written to its output stream
 * (ResourceHelper's former writer role, type 13). Library code.
 */
class ProtoFieldWriter {
    @JvmField
    val type: Int

    /**
     * Holds the stream given to the constructor. Each write method casts it back to
     * ProtoOutputStream, so any other value stored here fails with a ClassCastException on the
     * next write.
     */
    @JvmField
    var target: Any? = null

    constructor(output: ProtoOutputStream) {
        this.type = 13
        // The null check runs before the stream is stored or linked back to this writer.
        NullChecks.checkNotNull(output, "output")
        this.target = output
        // writeGroupField passes output.writer to the schema, so nested writes come back through
        // this instance.
        output.writer = this
    }

    @Throws(IOException::class)
    fun writeMessageField(i: Int, bytes: ProtoBytes?) {
        (target as ProtoOutputStream).writeBytesField(i, bytes)
    }

    @Throws(IOException::class)
    fun writeGroupField(i: Int, `object`: Any?, schema: ProtoSchema) {
        val output = target as ProtoOutputStream
        val message = `object` as androidx.datastore.preferences.protobuf.a?
        output.writeTag(i, 3)
        // Passing output.writer, not a fresh writer, sends the group's nested fields back through
        // this instance into the same stream.
        schema.writeTo(message, output.writer)
        // The end tag repeats the field number with wire type 4, which closes the group opened
        // above with wire type 3. Without it, a reader would treat the fields that follow as part
        // of the group.
        output.writeTag(i, 4)
    }
}
