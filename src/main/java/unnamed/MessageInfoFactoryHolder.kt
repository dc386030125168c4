/*
 * Builds a composite of protobuf message-info factories and leaves it in target once construction
 * ends. A factory is looked up by reflection, and a fallback is used when that lookup fails;
 * either one sits behind a shared default instance. Callers read target after construction and
 * cast it.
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
 * The shaded protobuf runtime's composite message-info factory (the descriptor factory when present,
 * else the default one) that SchemaRegistry reads (ResourceHelper's former type 1). Library code.
 */
class MessageInfoFactoryHolder {
    /**
     * Holds the CompositeInfoFactory built in init; it is typed Any?, so readers must cast it.
     */
    @JvmField
    var target: Any? = null

    init {
                var factory: ExtensionInfoRepository?
                try {
                    // Class.forName throws ClassNotFoundException when this class is not on the
                    // classpath, which sends control to the fallback.
                    val clazz =
                        Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                    val method = clazz.getDeclaredMethod("getInstance")

                    // getInstance is static, so invoke takes a null receiver; a result of another
                    // type throws ClassCastException, which the catch below also takes.
                    factory = method.invoke(null) as ExtensionInfoRepository?
                } catch (e: Exception) {
                    // Any Exception from the lookup, the invoke or the cast falls back to
                    // defaultFactory instead of failing construction.
                    factory = defaultFactory
                }

                // The shared default instance comes first in the composite, ahead of the looked-up
                // factory.
                val factories = arrayOf<ExtensionInfoRepository?>(FactoryHolder.defaultInstance, factory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = ProtoInternal.charset
                target = composite
    }

    companion object {
        /**
         * One FactoryHolder(1) serves as the fallback for every instance; it is created when the
         * companion is first used.
         */
        val defaultFactory = FactoryHolder(1)

    }
}
