/*
 * Shows the kick tracker instructions screen: a toolbar with an up arrow and no title, a header
 * padded below the system bars, and an HTML body whose links can be tapped. resetTheme sends a
 * screen view to SnowplowManager with the screen name kick_tracker_instructions in the tools
 * section. It passes two contexts: one built from the current UserSession, and a PlatformContext
 * that carries the page view id and the light-mode flag.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.info

import unnamed.ParamFactory
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fenvetix.pregnancytracker.R
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.HtmlTextUtils
import unnamed.PlatformContext
import unnamed.SnowplowManager
import com.fenvetix.pregbaby.databinding.KickTrackerInfoScreenBinding
import unnamed.TrackingContexts
import unnamed.UserSession
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class KickTrackerInfoActivity : BaseActivity() {

    override fun resetTheme() {
        val appContext = ParamFactory.buildUserContext(UserSession.current())
        val pageViewId = TrackingContexts.pageId()
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        // The event has two contexts. PlatformContext gets the activity, the section, the page
        // view id, the screen name and the light-mode boolean, and every other text argument is an
        // empty string.
        SnowplowManager.trackScreenView(
            this,
            "kick_tracker_instructions",
            "tools",
            null,
            listOf(
                appContext,
                PlatformContext(
                    this, "tools", "", pageViewId, "kick_tracker_instructions",
                    "", "", "", "", isLightMode
                )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val binding = KickTrackerInfoScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The status bar icons follow the light-mode flag.
        WindowInsetsControllerCompat(window, binding.root)
            .isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        // Only the header takes the top system-bar inset as padding. The insets are returned
        // unconsumed, so other views can still read them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.header.updatePadding(top = systemBars.top)
            insets
        }
        // LinkMovementMethod makes the links in the converted HTML respond to taps. Without it
        // they would show but do nothing.
        binding.infoBody.movementMethod = LinkMovementMethod()
        binding.infoBody.text = HtmlTextUtils.fromHtml(getString(R.string.kick_tracker_info__body)) { }
    }

    companion object {
    }


}
