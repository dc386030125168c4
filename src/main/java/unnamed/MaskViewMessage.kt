package unnamed

import android.view.View

/**
 * The Clarity manager's log line for a view it masks from session recordings, "Mask view: <view>"
 * (the same line LoggedSymptomViewHolder logs); callers pass kind 2, the mask message.
 */
class MaskViewMessage(private val view: View?, private val kind: Int) : () -> String {
    override fun invoke(): String = "Mask view: $view"
}
