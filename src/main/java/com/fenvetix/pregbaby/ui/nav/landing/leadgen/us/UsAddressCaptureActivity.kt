/*
 * Shows the US address form by adding an address-capture fragment, configured from remote-config
 * values, into the container once per activity instance. The companion builds the launch intent,
 * using extras made by the base activity's helper.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.us

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import util.DimensionUtils
import analytics.TrackScreen
import addresscapture.AddressCaptureBaseActivity
import addresscapture.AddressCaptureConfig
import res.Ids
import userflow.UserFlow
import leadgen.AddressCaptureArgs

@TrackScreen("Address form")
class UsAddressCaptureActivity : AddressCaptureBaseActivity() {

    override val fragmentTag: String = "AddressCapture.US"

    private fun showAddressForm() {
        // Committing after state is saved would throw, so the form is skipped instead.
        if (supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.isDestroyed) return
        // After recreation the restored fragment keeps this tag, so this check stops a second form
        // being added.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) != null) return

        supportFragmentManager.commit {
            // The search radius is 48 dp in pixels for this screen, e.g. 144 px at density 3.0.
            add(Ids.container, AddressCaptureFragment.New(AddressCaptureConfig(pharmacies = null, placeServiceConfigs = remoteConfig.getPlaceServices(), placesSearchRestrictionCountries = remoteConfig.abPlacesRestrictionCountry, autoSubmitKnownZipEnabled = remoteConfig.abAutoSubmitProgramFinderEnabled, initialUnknownZipSearchRadius = DimensionUtils.dpToPx(48, this@UsAddressCaptureActivity), autoSelectMinMatchScore = remoteConfig.abPlacesAutoPlaceSelectMinScore, shouldPrePopulatePlaces = true, fetchDeviceLocAtPagerInit = true, showAllPlacesEnabled = false, showExistingPlaces = true, selectedPlace = null, zipTypingExperimentEnabled = true)), fragmentTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAddressForm()
    }

    companion object Launcher {
        fun createIntent(
            context: Context,
            userFlow: UserFlow,
            args: AddressCaptureArgs?,
            secondaryFlow: String?,
            closeAfterCompletion: Boolean,
        ): Intent {
            val intent = Intent(context, UsAddressCaptureActivity::class.java)
            // The extras come from the base activity's helper rather than being written here.
            intent.putExtras(AddressCaptureBaseActivity.createExtras(userFlow, args, secondaryFlow, closeAfterCompletion))
            return intent
        }
    }
}
