/*
 * Pads screens so that their content clears the system bars. The constructor pairs a target with a
 * kind, and onApplyWindowInsets applies the insets each time they are dispatched to the view.
 * Because updatePadding changes only the named side, padding on the other sides stays as the
 * layout set it.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.view.View

import androidx.core.view.updatePadding

import com.fenvetix.pregbaby.appwidget.tool.ToolWidgetConfigActivity
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseImagePickerActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePreviewActivity
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

// One adapter for several callbacks; kind selects the behaviour for target
/**
 * Kinds of CallbackAdapter that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCallbackAdapter(val target: Any, val kind: Int)
    : WindowInsetsListener {

    /**
     * Each kind casts target to a different type, so a kind paired with the wrong target throws
     * ClassCastException. The top value goes to the header or toolbar and the bottom value to the
     * scrolling content. Every branch returns WindowInsetsCompat.CONSUMED rather than the
     * incoming insets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Kinds with no branch, such as 3, 4, 6, 8 to 10, negatives and anything above 14, fall to
        // the else branch. That branch also expects a ContainerBinding.
        when(kind) {
            0 -> {
                val activity = target as TimelapseCreateActivity
                // systemBars combines the status and navigation bars. With a top inset of 63 px
                // and a bottom inset of 126 px, the app bar gets 63 px of top padding and the root
                // gets 126 px of bottom padding.
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.appBar.updatePadding(top = it.top)
                // Padding is set, not added, so when insets are dispatched again the values are
                // replaced rather than accumulated.
                activity.binding.root.updatePadding(bottom = it.bottom)
                // Consumed insets are not passed on to the children of v, so no descendant
                // receives these insets to pad for them a second time.
                return WindowInsetsCompat.CONSUMED
            }

            1 -> {
                val activity = target as TimelapseImagePickerActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.layout.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            2 -> {
                val activity = target as TimelapsePreviewActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.videoPlayer.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            5 -> {
                val activity = target as ToolsSplitterActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            7 -> {
                val activity = target as UserConsentHardStopActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.header.updatePadding(top = it.top)
                activity.binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            11 -> {
                val activity = target as WebViewActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                activity.binding.pullToRefresh.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            12 -> {
                // Kinds 12 to 14 pad only the bottom, and the top padding of the binding's views
                // is left unchanged.
                val binding = target as BindingRef
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            13 -> {
                val binding = target as LayoutBinding3
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            14 -> {
                val binding = target as ContainerBinding
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // The else branch reads only the navigation bars, while kind 14 reads all system
                // bars. A ContainerBinding target under an unlisted kind therefore gets bottom
                // padding from the navigation bars alone.
                val binding = target as ContainerBinding
                val it = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                binding.content.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

}
