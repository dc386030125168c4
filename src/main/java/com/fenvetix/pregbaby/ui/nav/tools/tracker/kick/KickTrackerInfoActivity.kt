/*
 * Shows the kick tracker's instructions screen. It has a toolbar with an up button, a status bar
 * whose icon tint comes from a boolean resource, padding adjusted for the system bars, and an info
 * text whose links open in the in-app web view. configureContent builds a two-entry module list
 * and registers it with ModuleRegistry under "kick_tracker_instructions" and "tools". The screen
 * takes no arguments, so start only needs a Context.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick

import unnamed.BaseActivity
import com.fenvetix.pregbaby.R
import screens.ContentFactory
import screens.ScreenConfig
import analytics.ModuleRegistry
import com.fenvetix.pregbaby.databinding.ActivityKickTrackerInfoBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import androidx.core.view.updatePadding
import extensions.applyTheme
import formatting.LinkFormatter

class KickTrackerInfoActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, KickTrackerInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The list pairs the default module with one built by ContentFactory for the same
     * "kick_tracker_instructions" name that is passed to registerModules, so the two strings
     * should be changed together.
     */
    override fun configureContent() {
        val modules = listOf(
            ScreenConfig.defaultModule(),
            ContentFactory.create(this, "tools", "", ScreenConfig.screenId(), "kick_tracker_instructions", "", "", "", "")
        )

        ModuleRegistry.registerModules(
            this,
            "kick_tracker_instructions",
            "tools",
            modules
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // applyTheme runs before super.onCreate and before inflation, so the views inflated below
        // are created after it has run.
        applyTheme()
        super.onCreate(savedInstanceState)
        val binding = ActivityKickTrackerInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            with(WindowCompat.getInsetsController(window, root)) {
                // When light_status_bar is true, the status bar uses dark icons for a light
                // background. Because it is a resource, qualified resource folders can give it a
                // different value.
                val isLightTheme = resources.getBoolean(R.bool.light_status_bar)
                isAppearanceLightStatusBars = isLightTheme
            }
            // The toolbar's top padding becomes the top inset, for example 24 px. The content's
            // bottom padding is replaced by the bottom inset rather than added to it. Returning
            // CONSUMED stops child views from getting these insets again.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                toolbar.updatePadding(top = insets.top)
                content.setPadding(
                    content.paddingLeft,
                    content.paddingTop,
                    content.paddingRight,
                    insets.bottom
                )
                WindowInsetsCompat.CONSUMED
            }
            // Without a LinkMovementMethod, taps on the clickable spans that LinkFormatter builds
            // would not reach them.
            infoText.movementMethod = LinkMovementMethod()
            // LinkFormatter calls this callback with the context and URL of each tapped link, and
            // each link is opened in WebViewActivity.
            infoText.text = LinkFormatter.format(getString(R.string.kick_tracker_info_text)) { context, url ->
                startActivity(WebViewActivity.link(context, url, false))
            }
        }
    }
}
