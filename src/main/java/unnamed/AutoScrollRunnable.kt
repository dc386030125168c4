/*
 * Runs one view action chosen by type: values 1, 9, 19 and 22 each cast target to the class they
 * need, and any other value does nothing.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView

class AutoScrollRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (this.type) {

            1 -> (this.target as TextView).setText(this.target.getText())

            9 -> {
                val textView = this.target as ExpandableTextView
                // Records how much height lies outside expandableText.
                textView.spareHeight = textView.height - textView.expandableText.height
            }

            19 -> {
                (this.target as ViewGroup).isNestedScrollingEnabled = true
            }

            22 -> throw RuntimeException(this.target as Exception)

        }
    }
}
