package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import model.FaqContent

/**
 * A question of the loyalty FAQ (view_holder_loyalty_faq_expandable): tapping the question opens or
 * closes it ([onToggleExpand] with its id); an open question lists its answer texts, whose links go
 * to [onLinkClick] (url, link text), and its opt-out link as a button ([onButtonClick], shown to
 * members when the list shows links).
 */
class LoyaltyFaqViewHolder(
    view: View,
    private val onToggleExpand: (String) -> Unit,
    private val onButtonClick: (FaqContent.FaqLinkType, String) -> Unit,
    private val onLinkClick: (String, String) -> Unit,
) : BaseViewHolder(view, null) {

    private val titleView: TextView = view.findViewById(R.id.title)
    private val contentView: LinearLayout = view.findViewById(R.id.content)

    init {
        titleView.setOnClickListener {
            (item as LoyaltyFaqRow?)?.id?.let(onToggleExpand)
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val row = item as LoyaltyFaqRow
        titleView.isVisible = row.title != null
        titleView.text = row.title
        contentView.isVisible = row.expanded
        contentView.removeAllViews()
        if (!row.expanded) return
        val context = itemView.context
        for (part in row.parts) {
            when (part) {
                is FaqContent.FaqItem.FaqText -> {
                    val text = TextView(context)
                    text.text = withLinkCallbacks(HtmlCompat.fromHtml(part.text, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    text.movementMethod = LinkMovementMethod.getInstance()
                    contentView.addView(text)
                }
                is FaqContent.FaqItem.FaqOptOut -> {
                    if (row.showLinks && row.isMember) {
                        val button = MaterialButton(context)
                        button.text = part.title
                        button.setOnClickListener { onButtonClick(part.type, part.title) }
                        contentView.addView(button)
                    }
                }
            }
        }
    }

    /** The answer's links report to onLinkClick with their url and text instead of opening directly. */
    private fun withLinkCallbacks(text: Spanned): CharSequence {
        val builder = SpannableStringBuilder(text)
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            val flags = builder.getSpanFlags(span)
            val url = span.url
            val linkText = builder.subSequence(start, end).toString()
            builder.removeSpan(span)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url, linkText)
            }, start, end, flags)
        }
        return builder
    }
}
