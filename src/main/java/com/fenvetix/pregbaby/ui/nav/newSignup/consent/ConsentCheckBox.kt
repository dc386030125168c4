/*
 * Renders one consent as a checkbox whose label carries the consent's tappable links, with an
 * error message under it. The consent-taking constructor stores the consent and keeps the
 * checkbox's original tint. It also makes any check change clear the error. showError and
 * clearError switch the tint and the message visibility together.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.ViewConsentCheckboxBinding
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed

class ConsentCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(ContextThemeWrapper(context, R.style.FenveTix_Theme), attrs, defStyleAttr), ConsentContract {

    /**
     * This is inflated with getContext(), which is the theme wrapper, during property
     * initialisation, so it exists before any constructor body runs.
     */
    private val binding = ViewConsentCheckboxBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private lateinit var _consent: ConsentFeed.Consent
    private var defaultTintList: ColorStateList? = null

    /**
     * Only this constructor sets _consent; a view made by the other constructors throws on
     * getConsent.
     */
    constructor(context: Context, consent: ConsentFeed.Consent, onClick: (String) -> Unit) : this(context) {
        _consent = consent
        defaultTintList = binding.consentCheckBox.buttonTintList
        binding.consentCheckBox.apply {
            setOnCheckedChangeListener { _, _ -> clearError() }
            text = linkify(context, consent.text, consent.links, onClick)
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding.consentErrorMessage.text = consent.errorMessage
    }

    override fun isChecked(): Boolean {
        return binding.consentCheckBox.isChecked
    }

    override fun showError() {
        // It acts only while the message is hidden, so repeated calls change nothing further.
        if (binding.consentErrorMessage.visibility == View.GONE) {
            binding.consentCheckBox.buttonTintList = ContextCompat.getColorStateList(context, R.color.error_red)
            binding.consentErrorMessage.visibility = View.VISIBLE
        }
    }

    override fun getConsent() = _consent

    private fun clearError() {
        if (binding.consentErrorMessage.visibility == View.VISIBLE) {
            binding.consentCheckBox.buttonTintList = defaultTintList
            binding.consentErrorMessage.visibility = View.GONE
        }
    }
}
