/*
 * A Runnable that, when run, passes the dialog held by its target to that target's own dismiss
 * listener.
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
 * Reports a dialog fragment's dialog as dismissed to its dismiss listener. It was kind 7 of
 * AutoScrollRunnable.
 */
class DialogDismissRunnable(@JvmField val target: Any) : Runnable {
    /**
     * run closes nothing itself; it only calls the listener with the stored dialog.
     */
    override fun run() {
        // target is typed Any, so a target of another class fails this cast with
        // ClassCastException when run executes, not at construction.
        val dialog = this.target as androidx.fragment.app.i
        // Both fields are read when run executes, so they reflect the target's state at that
        // moment rather than when the runnable was built.
        dialog.mOnDismissListener.onDismiss(dialog.mDialog)
    }
}
