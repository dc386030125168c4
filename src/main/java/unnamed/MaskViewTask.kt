package unnamed

import android.view.View

/**
 * The log line written under the ClarityManager tag just before a view is masked from Clarity's
 * recordings (kind 2, the only kind its callers build for logging); it names the masked view.
 */
class MaskViewTask(private val view: View?, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Any? {

    override fun invoke(): Any? = "Masking view: $view"
}
