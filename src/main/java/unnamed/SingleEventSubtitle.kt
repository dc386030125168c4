/*
 * Holds one set of cues that applies from time 0 on: the subtitle has exactly one event, at time
 * 0, so the next-event, event-time, count and cue lookups all answer from that single point.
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
 * A media subtitle with one event at time 0 whose cues are [target] (ResourceHelper's former
 * subtitle role). Library code.
 */
class SingleEventSubtitle(@JvmField var target: Any?) {

    /**
     * A time before 0 still has event 0 ahead; from 0 on no event is left, so -1 comes back, e.g.
     * -5 gives 0 and 0 gives -1.
     */
    fun getNextEventIndex(time: Long): Int {
        return if (time < 0L) 0 else -1
    }

    /**
     * Index 0 is the only event, so any other index fails the argument check.
     */
    fun getEventTime(index: Int): Long {
        Checks.checkArgument(index == 0)
        return 0L
    }

    fun getEventCount(): Int {
        return 1
    }

    /**
     * At time 0 or later the cues are target read as a list; before that there are none.
     */
    fun getCues(time: Long): List<*>? {
        return if (time >= 0L) this.target as List<*>? else Collections.EMPTY_LIST
    }
}
