package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding

/**
 * Views of the inbox screen (activity_inbox) that InboxActivity binds: the header, the message list
 * with its empty text, the progress and the toolbar. The root fills two slots, as the activity
 * passes it twice.
 */
class ActivityInboxBinding(
    @JvmField val rootView: View,
    @JvmField val header: FrameLayout,
    @JvmField val listView: ListView,
    @JvmField val progress: ProgressBar,
    @JvmField val toolbar: Toolbar,
    @JvmField val content: View,
    @JvmField val emptyView: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView
}
