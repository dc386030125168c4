/*
 * Shows the UK address-capture screen. On creation it adds one AddressCaptureUkFragment,
 * configured from the base activity's flow and texts, under a fixed tag. When an address is
 * captured, it is converted to user info and passed to OffersActivity, and this activity then
 * finishes, so back does not return to the form.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.uk

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregnancytracker.R
import unnamed.AddressCaptureConfig
import unnamed.AddressCaptureUkFragment
import unnamed.CommonUtils2
import com.fenvetix.analytics.TrackPageView
import unnamed.LeadGenActivity
import unnamed.Artwork
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import leadgen.AddressCaptureFactory

@TrackPageView("Address form")
class UkAddressCaptureActivity : LeadGenActivity() {

    /**
     * The tag lets onCreate find a fragment restored after recreation and avoid adding a second
     * copy.
     */
    override val fragmentTag: String = "AddressCapture.UK"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        // The lookup by tag returns early when the fragment already exists. The state checks keep
        // add and commit from running too late.
        if (fm.isStateSaved || fm.isDestroyed || fm.findFragmentByTag(fragmentTag) != null) return
        val transaction = fm.beginTransaction()
        // There is no postcode lookup key and no prefill, and isForThisPregnancy is false. The 48
        // dp button margin is converted to pixels for this device.
        val config = AddressCaptureConfig(
            flow = getFlow(),
            postcodeLookupApiKey = null,
            title = getTexts().title.value,
            description = getTexts().description.value,
            continueText = getTexts().submitButtonText.value,
            buttonMargin = CommonUtils2.dpToPx(48, this),
            completeLaterText = getTexts().skipButtonText.value,
            showCompleteLater = true,
            isForThisPregnancy = false,
            showOffers = false,
            showCancel = true,
            prefill = null,
            loadConsentFeed = true,
        )
        val fragment: Fragment = AddressCaptureUkFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("ARGS.config", config)
            }
        }
        transaction.add(
            R.id.fragmentContainer,
            fragment,
            fragmentTag,
        )
        transaction.commit()
    }

    /**
     * The UK form saves nothing itself: the address goes to the offers (free samples), which send it
     * with the offers the member picks.
     */
    override fun onAddressCaptured(address: Artwork, showOffers: Boolean) {
        // The navigation flag from the launching intent is passed on unchanged and defaults to
        // false when it is absent.
        startActivity(OffersActivity.createIntent(this, AddressCaptureFactory.toUserInfo(address), intent.getBooleanExtra("EXTRA.disable_navigation_to_main", false)))
        // Finishing removes the form from the task, so the offers screen replaces it.
        finish()
    }
}
