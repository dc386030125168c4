package unnamed

import android.view.View

/**
 * The ClarityManager debug line written before a view is masked from session recording, built only
 * when the logger writes it. Its callers pass kind 2 (mask).
 */
class ClarityLogMessage(private val view: View?, private val kind: Int) : () -> String {
    override fun invoke(): String = "maskView: $view"
}
