package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The edge-to-edge screens' root insets listener (inbox, inbox detail, tools splitter, midwife
 * checklist, settings): the root view is padded by the system bars so that no content sits under them, and
 * the insets stop there. [kind] names the calling screen (the merged listener's case number).
 */
class ActivityInsetsListener(
    private val owner: Any,
    private val kind: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
