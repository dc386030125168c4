package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Small tasks on one [view], chosen by [kind]: 2 the lazy "Masking view" debug message written
 * before a view is masked in Clarity, 3 the posted step that shows the soft keyboard for the
 * focused view. Kind 5 is the lazy value that LabelBinder's article cell keeps for its view; no
 * code reads it, so what it held is not known and reading it fails.
 */
class ViewTask(private val view: View, private val kind: Int) : () -> Any?, Runnable {

    override fun invoke(): Any? =
        when (kind) {
            2 -> "Masking view $view"
            3 -> run()
            else -> throw UnsupportedOperationException("ViewTask kind $kind has no known value")
        }

    override fun run() {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
