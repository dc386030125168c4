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
 * Window insets listeners of library views (ResourceHelper's former insets role): 9 a loader
 * holder's side and bottom insets, 10 the bottom sheet dialog's edge-to-edge callback, else the
 * CoordinatorLayout's own dispatch to its children's behaviors. Library code.
 */
class InsetsApplier(@JvmField var target: Any?, @JvmField val type: Int) {

    fun onApplyWindowInsets(
        view: View?,
        insets: InsetsSnapshot
    ): InsetsSnapshot {
        var result = insets

        when (type) {
            // This branch keeps left, right and bottom insets and does not read the top inset.
            9 -> {
                val holder = target as LoaderHolder
                holder.leftInset = insets.leftInset()
                holder.rightInset = insets.rightInset()
                holder.bottomInset = insets.bottomInset()

                holder.updateInsets()
            }

            10 -> {
                val holder = target as BottomSheetHolder

                val current = holder.edgeToEdgeCallback
                // The previous callback is removed first, so this holder never leaves more than
                // one edge-to-edge callback on the behavior.
                if (current != null) {
                    holder.behavior.removeBottomSheetCallback(current)
                }

                val callback = EdgeToEdgeSheetCallback(holder.sheetContainer, insets)
                holder.edgeToEdgeCallback = callback
                callback.setWindow(holder.window)
                holder.behavior.addBottomSheetCallback(holder.edgeToEdgeCallback!!)
            }

            else -> {
                val coordinatorLayout = (target as CoordinatorLayout)

                // Equal insets are skipped, so repeated dispatches cause no relayout.
                if (coordinatorLayout.o != insets) {
                    coordinatorLayout.o = insets

                    val isTopSet = insets.topInset() > 0
                    coordinatorLayout.p = isTopSet

                    // Drawing stays enabled while there is a top inset or a background.
                    coordinatorLayout.setWillNotDraw(!isTopSet && coordinatorLayout.getBackground() == null)

                    // Each fitsSystemWindows child with a behavior receives the insets left by the
                    // previous one, and dispatch stops once they are consumed.
                    if (!insets.impl.isConsumed()) {
                        val childCount = coordinatorLayout.getChildCount()
                        for (i in 0..<childCount) {
                            val child = coordinatorLayout.getChildAt(i)
                            val viewTags = ViewRegistry.tags
                            if (child.getFitsSystemWindows()) {
                                val lp = child.layoutParams as CoordinatorChildParams
                                val behavior = lp.behavior
                                if (behavior != null) {
                                    result = behavior.onApplyWindowInsets(
                                        coordinatorLayout,
                                        child,
                                        result
                                    )
                                    if (result.impl.isConsumed()) {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    coordinatorLayout.requestLayout()
                }
            }
        }

        // Types 9 and 10 return the insets unchanged; the coordinator branch may return insets
        // changed by child behaviors.
        return result
    }
}
