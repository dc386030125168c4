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
class CallbackAdapter(val target: Any, val kind: Int)
    : WindowInsetsListener {

    /**
     * Each kind casts target to a different type, so a kind paired with the wrong target throws
     * ClassCastException. The top value goes to the header or toolbar and the bottom value to the
     * scrolling content. Every branch returns WindowInsetsCompat.CONSUMED rather than the
     * incoming insets.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when(kind) {
            3 -> {
                val activity = target as ToolWidgetConfigActivity
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                activity.binding.toolbar.updatePadding(top = it.top)
                return WindowInsetsCompat.CONSUMED
            }

            4 -> {
                val binding = target as ActivityToolsArticlesBinding
                val it = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.toolbar.updatePadding(top = it.top)
                binding.pager.updatePadding(bottom = it.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            else -> throw IllegalStateException("CallbackAdapter: no kind " + kind)
        }
    }

}
