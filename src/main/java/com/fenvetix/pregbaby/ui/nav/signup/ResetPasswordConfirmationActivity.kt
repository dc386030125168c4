/*
 * Confirms that a reset request was sent. ResetPasswordActivity opens this screen through
 * createIntent after a successful request. The done button only finishes this activity, which
 * returns to the screen below it, such as the reset form. onScreenView reports the view to
 * Snowplow under the same registration section and password_reset app section as the form, but
 * with the success screen names.
 */
package com.fenvetix.pregbaby.ui.nav.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvetix.pregbaby.databinding.ActivityResetPasswordConfirmationBinding
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.ui.common.BaseActivity
import trackingparams.AnalyticsParams

class ResetPasswordConfirmationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityResetPasswordConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)


        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only finishes this activity and starts nothing new.
        binding.doneButton.setOnClickListener { finish() }
    }

    /**
     * The intent carries no extras, because the screen needs no input.
     */
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, ResetPasswordConfirmationActivity::class.java)
    }

    /**
     * Differs from the form's report only in its id and the success screen names.
     */
    override fun onScreenView() {

        SnowplowManager.trackScreenView(
                this,
                "c2d2752cb8584c569f468577294f9e52",
                "password_reset_success",
                "registration",
                listOf(
                        AnalyticsParams.buildPageParams(
                            this,
                            appSection = "password_reset",
                            channel = "",
                            contentType = "",
                            loggedInScreenName = "password_reset_success",
                            pageDisplayMode = "",
                            pageType = "password_reset",
                            screenUrl = "password_reset_success",
                            siteTheme = ""
                        ),
                        buildTrackingData(this)
                        )
        )
    }

    /**
     * The user context is built from the signed-in member.
     */
    private fun buildTrackingData(context: Context): SnowplowContext {
        return SnowplowPayloadHelper.getUserContext(context, mApplication.member)
    }
}
