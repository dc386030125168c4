package unnamed

import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the system bars' top and bottom insets of a window's decor view to an [InsetsListener]
 * each time they are applied; the insets go on to the views below unchanged. [kind] is the
 * helper's case number in the calling screen.
 */
class InsetsHelper(val kind: Int) {

    fun attach(window: Window, listener: InsetsListener) {
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            listener.applyInsets(bars.top, bars.bottom)
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}
