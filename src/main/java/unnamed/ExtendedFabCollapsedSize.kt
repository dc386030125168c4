/*
 * Reports an extended floating action button's collapsed dimensions on demand. Each getter casts
 * target to ExtendedFloatingActionButton when it is called, so target must hold such a button
 * whenever a getter runs; a null or any other object makes the cast throw. Nothing is cached, and
 * since target is a var, replacing it changes what later calls return. Width and height both read
 * collapsedSize, and start and end padding both read collapsedPadding, so the collapsed button
 * comes out square with equal side paddings.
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
 * The collapsed size of an extended floating action button: square layout params of its collapsed
 * size and its collapsed paddings ([target] is the button; ResourceHelper's former size role). Library code.
 */
class ExtendedFabCollapsedSize(@JvmField var target: Any?) {

    fun getStartPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }

    fun getHeight(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    fun getLayoutParams(): ViewGroup.LayoutParams {
        // Every call builds a new LayoutParams with collapsedSize as both width and height, so a
        // collapsedSize of 56 px gives 56 × 56.
        val button = target as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.collapsedSize, button.collapsedSize)
    }

    fun getWidth(): Int {
        return (target as ExtendedFloatingActionButton).collapsedSize
    }

    fun getEndPadding(): Int {
        return (target as ExtendedFloatingActionButton).collapsedPadding
    }
}
