/*
 * Shows one checkbox consent and reports its state. The label is the consent's HTML text, with its
 * links sent to onLinkClick, and the box starts at the consent's default. Every change of the box,
 * whether a tap or a call to setChecked, first clears any error mark and then calls
 * onCheckedChange. showError and clearError switch the tint and the message together, keyed on the
 * message's visibility, so repeated calls change nothing more.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.fenvetix.pregnancytracker.R

/**
 * A consent the user ticks. Links in its text go to [onLinkClick]; each toggle goes to
 * [onCheckedChange] and clears the error mark that [showError] sets.
 */
class ConsentCheckboxView(
    context: Context,
    override val consent: ConsentCheckbox,
    val config: Any?,
    private val onLinkClick: (Context, String) -> Unit,
    private val onCheckedChange: (Consent7, Boolean) -> Unit,
) : FrameLayout(context), ConsentView {

    private val checkBox: CheckBox
    private val errorMessage: TextView
    /**
     * The checkbox's tint as inflated, read before any error tint is applied, so clearError can
     * put it back.
     */
    private val defaultTintList: ColorStateList?

    init {
        LayoutInflater.from(context).inflate(R.layout.view_consent_checkbox, this, true)
        checkBox = findViewById(R.id.consentCheckBox)
        errorMessage = findViewById(R.id.consentErrorMessage)
        defaultTintList = checkBox.buttonTintList
        // The label is the consent's legal text (the feed keeps no title for a checkbox).
        checkBox.text = linkText(context, consent.text.text, onLinkClick)
        // Without a link movement method the clickable spans in the label would not receive taps.
        checkBox.movementMethod = LinkMovementMethod.getInstance()
        checkBox.isChecked = consent.defaultState
        checkBox.setOnCheckedChangeListener { _, checked ->
            clearError()
            onCheckedChange(consent, checked)
        }
        errorMessage.text = consent.errorMessage
        errorMessage.visibility = View.GONE
    }

    override fun isChecked(): Boolean = checkBox.isChecked

    /**
     * Goes through the same listener as a tap, so it also clears the error and calls
     * onCheckedChange.
     */
    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    override fun showError() {
        // Guarded on the message's visibility, so a second call while the error is already shown
        // does nothing.
        if (errorMessage.visibility == View.GONE) {
            checkBox.buttonTintList = ContextCompat.getColorStateList(context, R.color.error_red)
            errorMessage.visibility = View.VISIBLE
        }
    }

    private fun clearError() {
        if (errorMessage.visibility == View.VISIBLE) {
            checkBox.buttonTintList = defaultTintList
            errorMessage.visibility = View.GONE
        }
    }

    companion object {
        /** [html] as text whose links call [onLinkClick] with their URL instead of opening it. */
        internal fun linkText(context: Context, html: String, onLinkClick: (Context, String) -> Unit): CharSequence {
            val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
            // Each URL span is replaced by a clickable span over the same range, so a link on
            // characters 10 to 20 stays on 10 to 20 and passes its own URL to onLinkClick.
            for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                text.removeSpan(span)
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(context, span.url)
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return text
        }
    }
}
