/*
 * Takes the live data's pending value and resets it to NOT_SET under the data lock, then hands the
 * taken value to setValue.
 */
package unnamed

import android.graphics.Rect
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.picker.DatePicker
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.google.android.gms.tasks.Tasks
import com.jwplayer.ui.views.PlaylistView
import java.lang.ref.ReferenceQueue
import java.util.Date

/**
 * Delivers the value posted to a live data on the main thread. It was kind 16 of
 * AutoScrollRunnable.
 */
class PostValueRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val liveData = this.target as LiveDataBase
        // The read and the reset happen together under dataLock, so a value posted meanwhile is
        // either taken here or stays pending for a later delivery.
        val pending = synchronized(liveData.dataLock) {
            val data = liveData.pendingData
            liveData.pendingData = LiveDataBase.NOT_SET
            data
        }
        // setValue runs after the lock is released, with the value taken above.
        liveData.setValue(pending)
    }
}
