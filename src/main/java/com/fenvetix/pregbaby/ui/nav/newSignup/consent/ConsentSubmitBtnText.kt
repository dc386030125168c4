/*
 * Shows a consent as linkified text with no checkbox. It always reports itself as checked and has
 * no error state, so callers checking isChecked never find it unmet.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.ViewConsentSubmitTextBinding
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed

class ConsentSubmitBtnText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ContextThemeWrapper(context, R.style.FenveTix_Theme), attrs, defStyleAttr), ConsentContract {

    private val binding = ViewConsentSubmitTextBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private lateinit var _consent: ConsentFeed.Consent

    /**
     * Only this constructor sets _consent; views from the other constructors throw on getConsent.
     * Link taps reach onClick with the link's destination.
     */
    constructor(context: Context, consent: ConsentFeed.Consent, onClick: (String) -> Unit) : this(context) {
        _consent = consent
        binding.consentSubmitText.apply {
            text = linkify(context, consent.text, consent.links, onClick)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getConsent() = _consent

    override fun isChecked(): Boolean = true

    /**
     * There is nothing to flag, since isChecked is always true.
     */
    override fun showError() = Unit
}
