/*
 * Shows the US address-capture screen. It adds one tagged AddressCaptureUsFragment on creation,
 * configured from the base activity's flow and texts, and skips this when a restored fragment with
 * the tag already exists. It differs from the UK screen in marking the address as for this
 * pregnancy and in pre-filling the state. It does not override onAddressCaptured.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.us

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fenvetix.pregnancytracker.R
import unnamed.AddressCaptureConfig
import unnamed.AddressCaptureUsFragment
import unnamed.AppStateProvider
import unnamed.CommonUtils2
import com.fenvetix.analytics.TrackPageView
import unnamed.LeadGenActivity
import unnamed.RegionCode
import unnamed.Artwork

@TrackPageView("Address form")
class UsAddressCaptureActivity : LeadGenActivity() {

    override val fragmentTag: String = "AddressCapture.US"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        // The tag check keeps recreation from stacking a second form; the state checks stop a
        // commit after state is saved.
        if (fm.isStateSaved || fm.isDestroyed || fm.findFragmentByTag(fragmentTag) != null) return
        val transaction = fm.beginTransaction()
        // The state is the seventh positional field of Artwork. It is null when there is no app
        // state, so the form then starts with every field empty.
        val config = AddressCaptureConfig(
            flow = getFlow(),
            postcodeLookupApiKey = null,
            title = getTexts().title.value,
            description = getTexts().description.value,
            continueText = getTexts().submitButtonText.value,
            buttonMargin = CommonUtils2.dpToPx(48, this),
            completeLaterText = getTexts().skipButtonText.value,
            showCompleteLater = true,
            isForThisPregnancy = true,
            showOffers = false,
            showCancel = true,
            // Pre-fill the state unless it is the default region
            prefill = Artwork(
                null, null, null, null, null, null,
                AppStateProvider.getAppState()?.stateOfResidence.takeUnless { it == RegionCode.DEFAULT_REGION.code },
                null, null,
            ),
            loadConsentFeed = true,
        )
        val fragment: Fragment = AddressCaptureUsFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("ARGS.config", config)
            }
        }
        // add rather than replace, because the tag check above already ensures the container holds
        // no copy.
        transaction.add(
            R.id.fragmentContainer,
            fragment,
            fragmentTag,
        )
        transaction.commit()
    }
}
