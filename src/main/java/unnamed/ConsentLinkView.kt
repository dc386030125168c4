package unnamed

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The consent text by the submit button: nothing to tick, so it counts as checked and never
 * blocks the form. Links in its text go to [onLinkClick].
 */
class ConsentLinkView(
    context: Context,
    override val consent: Submission,
    onLinkClick: (Context, String) -> Unit,
) : FrameLayout(context), ConsentView {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_consent_submit_text, this, true)
        (getChildAt(0) as TextView).apply {
            // The consent's text (the feed keeps no title for the submit consent).
            text = ConsentCheckboxView.linkText(context, consent.text.text, onLinkClick)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun isChecked(): Boolean = true

    override fun showError() = Unit
}
