/*
 * Switches a PlaylistView's list to a grid when run. It detaches one listener from the list's
 * listener collection and sets one flag to false. It then installs a fresh two-span
 * GridLayoutManager and an adapter, sets a text, shows one view and enables vertical scrollbars on
 * another. Each run builds a new manager, replacing whatever the list had.
 */
package unnamed

import android.graphics.Rect
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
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
 * Lays the player's playlist out as a two-column grid. It was kind 23 of AutoScrollRunnable.
 */
class PlaylistGridRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        val playlistView = this.target as PlaylistView
        val context = playlistView.getContext()
        // Named in full because the leanback GridLayoutManager import holds the short name; the 2
        // is the span count, so items fill two columns per row.
        val manager = androidx.recyclerview.widget.GridLayoutManager(context, 2)
        val recyclerView = playlistView.t
        val listener = playlistView.v
        val listeners = recyclerView.E0
        // The listener list may not exist yet.
        if (listeners != null) {
            listeners.remove(listener)
        }
        playlistView.x.q = false
        recyclerView.setLayoutManager(manager)
        recyclerView.setAdapter(playlistView.x)
        playlistView.C.setText(playlistView.H)
        playlistView.F.setVisibility(View.VISIBLE)
        playlistView.z.setVerticalScrollBarEnabled(true)
    }
}
