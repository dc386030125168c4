/*
 * Hosts the UK address capture form. On creation it adds one UkAddressCaptureFragment, configured
 * from remote config title, message, disclaimer and button text, under the tag
 * "AddressCapture.UK". createIntent builds the launching intent and fills its extras from the
 * bundle helper with the user flow, address arguments, web URL and welcome flag.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.uk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import util.DimensionUtils
import flow.UserFlow
import addresscapture.AddressCaptureBaseActivity
import addresscapture.AddressCaptureConfig
import resources.Ids
import args.AddressCaptureArgs
import analytics.TrackScreen

@TrackScreen("Address form")
class UkAddressCaptureActivity : AddressCaptureBaseActivity() {

    /**
     * Holds the same string as the fragment tag literal used in showAddressForm, so the two must
     * change together.
     */
    override val addressCaptureTag = "AddressCapture.UK"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAddressForm()
    }

    private fun showAddressForm() {
        // Committing after the state is saved throws IllegalStateException, so the method returns
        // instead.
        if (supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.isDestroyed) return
        // After recreation the fragment manager restores the existing fragment, and this check
        // keeps a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("AddressCapture.UK") != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            /* containerViewId = */ Ids.fragmentContainer,
            /* fragment = */ UkAddressCaptureFragment.newInstance(
                AddressCaptureConfig(
                    null,
                    remoteConfig.getAddressCaptureTitle(),
                    remoteConfig.getAddressCaptureMessage(),
                    remoteConfig.getAddressCaptureDisclaimer(),
                    DimensionUtils.dpToPx(48, this),
                    remoteConfig.getAddressCaptureButtonText(),
                    true,
                    false,
                    false,
                    true,
                    null,
                    true,
                ),
            ),
            /* tag = */ "AddressCapture.UK",
        )
        // commit is asynchronous, so the fragment is attached on a later main thread pass, not
        // right away.
        transaction.commit()
    }

    companion object {
        fun createIntent(
            context: Context,
            userFlow: UserFlow,
            addressCaptureArgs: AddressCaptureArgs?,
            webUrl: String?,
            isFromWelcome: Boolean,
        ): Intent {
            val intent = Intent(context, UkAddressCaptureActivity::class.java)
            val extras = bundle(
                userFlow = userFlow,
                addressCaptureArgs = addressCaptureArgs,
                webUrl = webUrl,
                isFromWelcome = isFromWelcome,
            )
            intent.putExtras(extras)
            return intent
        }
    }
}
