package unnamed

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The timelapse tab's widget (the `widget` block of fragment_timelapse): its root, the open
 * button, the container the tab enables with the button, the terms text and the title.
 */
class TextFieldBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonOpen: Button,
    @JvmField val containerView: ConstraintLayout,
    @JvmField val textTerms: TextView,
    @JvmField val textTitle: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
