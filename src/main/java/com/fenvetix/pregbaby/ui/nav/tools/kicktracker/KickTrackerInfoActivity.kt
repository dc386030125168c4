/*
 * Shows the kick tracker instructions, whose text contains links that open in the app's web view
 * screen. onCreate sets up the toolbar with an up button and fills the content text. Each tapped
 * link goes to openUrl. loadContent records the page view along with ad parameters.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker

import com.fenvetix.pregbaby.R

import ads.AdConfig
import ads.AdRequestBuilder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.s0

import com.fenvetix.pregbaby.ui.webview.WebViewActivity

import text.LinkFormatter

import com.fenvetix.analytics.PageTracker

import unnamed.BaseActivity

class KickTrackerInfoActivity : BaseActivity() {

    companion object {
        /**
         * Launches this screen with no extras, since onCreate reads nothing from the intent.
         */
        fun start(context: Context) {
            val intent = Intent(context, KickTrackerInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Builds the web view intent from the tapped url and starts it from this activity.
     */
    private fun openUrl(context: Context, url: String) {
        val intent = WebViewActivity.newIntent(context, url, "", false)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        s0.b(window, false)
        s0.a(window, window.decorView).d(false)
        setContentView(R.layout.activity_kick_tracker_info)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        val textView = findViewById<TextView>(R.id.tv_content)
        // Without LinkMovementMethod, clickable spans in the text would render but ignore taps.
        textView.movementMethod = LinkMovementMethod()
        val content = getString(R.string.kt_instructions_content)
        // The lambda receives the tapped link's context and url and hands both to openUrl.
        textView.text = LinkFormatter.format(content) { context, url -> openUrl(context, url) }
    }

    override fun loadContent() {
        // Sends the page name and "tools" section with two ad parameter sets, using blank strings
        // for the remaining request fields.
        PageTracker.trackPage(
            this,
            "kick_tracker_instructions",
            "tools",
            listOf(
                AdConfig.createParams(),
                AdRequestBuilder.buildParams(
                    this,
                    "tools",
                    "",
                    AdConfig.siteSection(),
                    "kick_tracker_instructions",
                    "",
                    "",
                    "",
                    ""
                )
            )
        )
    }
}
