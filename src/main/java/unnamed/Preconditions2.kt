package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * A window insets listener by [kind]; 29 is the address capture dialog's (BaseAddressCaptureDialog
 * sets it on the dialog's decor view): while the keyboard is up, the window's bottom padding is the
 * keyboard's height, so the form's fields and buttons stay above it; the window's own handling of
 * the other insets goes on as usual.
 */
class Preconditions2(@JvmField val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
        view.updatePadding(bottom = keyboard.bottom)
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}
