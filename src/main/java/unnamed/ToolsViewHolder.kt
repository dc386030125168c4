/*
 * Builds the report birth card in a list and answers identity and impression queries for it. The
 * constructor looks up the card's text views and fails at once if a required child is absent. It
 * then turns the first entry's text into a link and gives each entry a tap action that runs one of
 * the lambdas it was given. The birth preferences entry appears only when a boolean resource is
 * true. Later, getIdentifier and createImpression read viewType and the stored lambdas, so those
 * fields must not change after construction.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * One holder serves four module layouts. The constructor used fixes viewType from 0 to 3, and
 * viewType decides what the shared fields titleProvider, clickCallback, binding and payload hold
 * and how they are cast when read.
 *
 * The report birth module (viewType 3) is built; the constructors, binding and actions of viewTypes 0 to 2
 * (symptoms, featured tools, promo), which no file builds, stand in DetachedToolsViewHolder.
 */
class ToolsViewHolder : BaseViewHolder, ContentRenderer {

    @JvmField
    val viewType: Int
    /**
     * For viewType 3 this holds the lambda passed as titleProvider, which the contraction timer
     * entry runs on tap.
     */
    @JvmField
    val titleProvider: Function0<*>
    @JvmField
    val clickCallback: Function<*>
    /**
     * For viewType 3 this holds the subtitleProvider lambda, which createImpression never reads
     * for that type.
     */
    @JvmField
    val binding: Any?
    @JvmField
    var payload: Any? = null

    constructor(
        view: View,
        reportBirthClick: () -> Any?,
        titleProvider: () -> Any?,
        subtitleProvider: () -> Any?,
        payloadProvider: () -> Any?
    ) : super(view, null) {
        // Every constructor call yields 3, so getIdentifier and createImpression both take their
        // else branches for this holder.
        this.viewType = 3
        this.clickCallback = reportBirthClick
        this.titleProvider = titleProvider
        this.binding = subtitleProvider
        this.payload = payloadProvider

        val reportBirth = ViewBindingUtils.findChildViewById(view, R.id.report_birth) as MaterialTextView?
            ?: missingView(view, R.id.report_birth)
        val reportBirthBirthPreferences = (ViewBindingUtils.findChildViewById(view, R.id.report_birth_birth_preferences)
            ?: missingView(view, R.id.report_birth_birth_preferences)) as MaterialTextView
        val reportBirthContractionTimer = (ViewBindingUtils.findChildViewById(view, R.id.report_birth_contraction_timer)
            ?: missingView(view, R.id.report_birth_contraction_timer)) as MaterialTextView
        // The view is fetched only to prove it exists, and the result is dropped.
        ViewBindingUtils.findChildViewById(view, R.id.title) as MaterialTextView?
            ?: missingView(view, R.id.title)
        // The root must be a LinearLayout; any other type throws ClassCastException here.
        view as LinearLayout

        reportBirth.apply {
            // LinkMovementMethod sends touches in the text to any clickable spans it holds.
            this.movementMethod = LinkMovementMethod.getInstance()
            val original = this.text
            // Whole text is styled as a link
            val builder = SpannableStringBuilder()
            val linkSpan = LinkSpan(context, androidx.core.content.ContextCompat.getColor(context, R.color.colorLink))
            // The builder is new, so start is 0 and the span covers the whole original text.
            val start = builder.length
            builder.append(original)
            builder.setSpan(linkSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // An immutable copy is stored, so later edits to the builder would not reach the view.
            this.text = SpannedString(builder)
            setOnClickListener {
                clickCallback.invoke()
            }
        }

        reportBirthContractionTimer.apply {
            text = context.getString(R.string.report_birth_module__contraction_timer__title)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_report_birth_contraction_timer, 0, 0, 0
            )
            setOnClickListener { this@ToolsViewHolder.titleProvider.invoke() }
        }

        // When the flag is false, the entry is hidden and gets no text, icon or listener.
        if (!CoroutineLauncher.contextOf(this).resources.getBoolean(R.bool.feature_flag__tools__birth_preferences)) {
            reportBirthBirthPreferences.visibility = View.GONE
        } else {
            reportBirthBirthPreferences.apply {
                text = context.getString(R.string.report_birth_module__birth_preferences__title)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_report_birth_birth_preferences, 0, 0, 0
                )
                setOnClickListener { binding.invoke() }
            }
        }
    }

    /**
     * Any viewType outside 0 to 2 falls to "report_birth", so this holder always returns that
     * value.
     */
    override fun getIdentifier(): String {
        return when (viewType) {
            0 -> "calendar_module_smpt"
            1 -> "featured_tools"
            2 -> "promo_module"
            else -> "report_birth"
        }
    }

    /**
     * Each branch casts a stored field, and a field holding another type throws
     * ClassCastException. For example, with viewType 3 and a payloadProvider that returns "X", the
     * else branch builds Impression("report_birth", "X", "report_birth", "report_birth", null).
     */
    override fun createImpression(): Impression {
        return when (viewType) {
            0 -> Impression(
                "calendar_module_smpt",
                titleProvider.invoke() as String,
                "calendar_module",
                payload as String,
                null
            )
            1 -> Impression(
                "featured_tools",
                (binding as Function0<*>).invoke() as String,
                "featured_tools",
                "featured_tools",
                null
            )
            2 -> Impression(
                "promo_module",
                titleProvider.invoke() as String,
                "promo_module",
                payload as String,
                null
            )
            else -> Impression(
                "report_birth",
                (payload as Function0<*>).invoke() as String,
                "report_birth",
                "report_birth",
                null
            )
        }
    }

    override fun bindItem(listItem: ListItem5, position: Int) {
        // Nothing is bound; the cast only checks the type and throws ClassCastException for any
        // item that is not EmptyState2.
        listItem as EmptyState2
    }

    companion object {

        /**
         * Builds the error message from the resource name of the missing id.
         */
        private fun missingView(view: View, id: Int): Nothing {
            Failures.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
            // The explicit throw gives the function its Nothing return type whatever the call
            // above does, so the elvis branches at the call sites type-check.
            throw NullPointerException()
        }
    }
}
