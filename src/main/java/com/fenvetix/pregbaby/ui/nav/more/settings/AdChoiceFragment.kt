/*
 * Shows the ad-choice settings screen: two texts whose embedded link text opens in
 * WebViewActivity, and a switch that reads and writes the signed-in member's interest-based ads
 * choice. onViewCreated calls bindContent once the binding exists. bindContent fills both texts
 * first, then wires the switch and reports each change to LocalyticsManager.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentAdChoiceBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import unnamed.ProfileAttributesManager

class AdChoiceFragment : BaseFragment() {

    /**
     * Set in onCreateView and read by the other methods; bindContent returns early if it is still
     * null.
     */
    private var binding: FragmentAdChoiceBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAdChoiceBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    private fun bindContent() {
        val binding = binding ?: return

        binding.privacyText.text = buildPrivacyText()
        binding.consumerText.text = buildConsumerText()

        // Without a signed-in member the texts still show, but the switch keeps its layout
        // state and gets no listener. The member is the user the GraphQL login stores (it sets
        // no REST member); its legacy id is the member id the choice is kept under.
        val bcMemberId = unnamed.AppUtils5.getAppState()?.legacyId ?: return
        // The switch is set before the listener is attached, so this initial value is not written
        // back or tracked.
        binding.adSwitch.isChecked = datastore.isInterestBasedAdsOn(bcMemberId)
        // Each toggle stores the new value under the member id captured above. It then builds a
        // ProfileAttributesManager from the current app state and night-mode setting, and sends
        // the value as the string "true" or "false".
        binding.adSwitch.setOnCheckedChangeListener { switchView, isChecked ->
            if (isChecked) {
                datastore.setInterestBasedAdsOn(bcMemberId, true)
                ProfileAttributesManager(switchView.context, unnamed.AppUtils5.getAppState(), application.prefs.nightModeState.get())
                LocalyticsManager.trackInterestBasedAds("true")
            } else {
                datastore.setInterestBasedAdsOn(bcMemberId, false)
                ProfileAttributesManager(switchView.context, unnamed.AppUtils5.getAppState(), application.prefs.nightModeState.get())
                LocalyticsManager.trackInterestBasedAds("false")
            }
        }
    }


    /**
     * Makes the R.string.ad_choice_privacy_link text clickable where it appears inside the privacy
     * text, and tapping it opens that same string in WebViewActivity. The privacy text must
     * contain the link string, because indexOf returns -1 otherwise and setSpan rejects a negative
     * start.
     */
    private fun buildPrivacyText(): SpannableString {
        val privacySpan = SpannableString(getString(R.string.ad_choices_privacy_text))
        // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan; without it the
        // link shows but does nothing.
        binding?.privacyText?.movementMethod = LinkMovementMethod.getInstance()
        val adChoiceLink = object: ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    WebViewActivity.getLaunchIntent(widget.context, getString(R.string.ad_choice_privacy_link), "", false)
                startActivity(intent)
            }
        }
        privacySpan.setSpan(
            adChoiceLink,
            privacySpan.indexOf(getString(R.string.ad_choice_privacy_link)),
            privacySpan.indexOf(getString(R.string.ad_choice_privacy_link)) + getString(R.string.ad_choice_privacy_link).length,
            0
        )
        return privacySpan
    }

    /**
     * Works like buildPrivacyText, using the consumer text and R.string.ad_choice_consumer_link,
     * which must occur within that text.
     */
    private fun buildConsumerText(): SpannableString {
        val consumerSpan = SpannableString(getString(R.string.add_choice_consumer_text))
        binding?.consumerText?.movementMethod = LinkMovementMethod.getInstance()
        val adChoiceLink = object: ClickableSpan() {
            override fun onClick(widget: View) {
                val intent =
                    WebViewActivity.getLaunchIntent(widget.context, getString(R.string.ad_choice_consumer_link), "", false)
                startActivity(intent)
            }
        }
        consumerSpan.setSpan(
            adChoiceLink,
            consumerSpan.indexOf(getString(R.string.ad_choice_consumer_link)),
            consumerSpan.indexOf(getString(R.string.ad_choice_consumer_link)) + getString(R.string.ad_choice_consumer_link).length,
            0
        )
        return consumerSpan
    }
}
