/*
 * Checks at construction that a key type manager supports the requested primitive class and keeps
 * the manager in target. buildProtoResult later casts target back to a KeyTypeManager, so
 * construction must succeed before it is called. Its steps run in a fixed order: parse the format,
 * validate it, create the key, then wrap the key as KeyData. Only a format that fails to parse is
 * caught here; other exceptions from the key factory reach the caller.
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
 * Tink's key manager helper for a primitive class: builds the KeyData of a serialized key format
 * (ResourceHelper's former type 28). Library code.
 */
class KeyManagerProtoHelper {
    /**
     * The constructor shown always sets this to 28.
     */
    @JvmField
    val type: Int

    /**
     * Holds the key type manager once the constructor finishes. buildProtoResult casts it back to
     * KeyTypeManager, so storing any other kind of object makes that cast fail.
     */
    @JvmField
    var target: Any? = null

    /**
     * The support check runs before target is assigned, so a rejected manager is never stored.
     */
    constructor(keyManager: com.google.crypto.tink.internal.KeyTypeManager<*>, primitiveClass: Class<*>) {
        this.type = 28
        // Void is always accepted. Any other class must be one of the manager's supported primitives.
        if (!keyManager.supportedPrimitives().contains(primitiveClass)
            && Void::class.java != primitiveClass
        ) {
            Failures.fail(
                "Given internalKeyMananger " + keyManager.toString() +
                        " does not support primitive class " + primitiveClass.name
            )
            throw NullPointerException()
        }
        this.target = keyManager
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun buildProtoResult(format: com.google.crypto.tink.shaded.protobuf.ByteString?): com.google.crypto.tink.proto.KeyData? {
        @Suppress("UNCHECKED_CAST")
        val keyManager = target as com.google.crypto.tink.internal.KeyTypeManager<com.google.crypto.tink.shaded.protobuf.MessageLite>
        try {
            @Suppress("UNCHECKED_CAST")
            val keyFactory = keyManager.keyFactory() as com.google.crypto.tink.internal.KeyTypeManager.KeyFactory<com.google.crypto.tink.shaded.protobuf.MessageLite, com.google.crypto.tink.shaded.protobuf.MessageLite>
            // The format is validated right after parsing, so a format the factory rejects stops
            // before createKey runs.
            val parsedFormat = keyFactory.parseKeyFormat(format)
            keyFactory.validateKeyFormat(parsedFormat)
            val key = keyFactory.createKey(parsedFormat)
            // Tink's KeyData builder: type URL, the key's serialized bytes and its material type.
            return com.google.crypto.tink.proto.KeyData.newBuilder()
                .setTypeUrl(keyManager.getKeyType())
                .setValue(key.toByteString())
                .setKeyMaterialType(keyManager.keyMaterialType())
                .build()
        } catch (e: InvalidProtocolBufferException) {
            // Malformed format bytes are reported and turned into null instead of an exception, so
            // callers must handle a null result as well as the declared exception.
            ErrorReporter.report("Unexpected proto", e)
            return null
        }
    }
}
