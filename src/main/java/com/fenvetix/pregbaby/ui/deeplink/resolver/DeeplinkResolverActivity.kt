/*
 * Shows a waiting screen while it turns a URL from an intent extra into an in-app destination.
 * onCreate takes the URL, routes it once and starts a ten-second timer that closes the screen.
 * routeDeeplink either hands the URL to LinkResolver, whose callback feeds the answer back into
 * routeDeeplink, or dispatches it at once. A flag kept in the saved state stops routing from
 * repeating when the activity is recreated.
 */
package com.fenvetix.pregbaby.ui.deeplink.resolver

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import unnamed.BaseActivity
import com.fenvetix.pregbaby.R
import deeplink.DeeplinkUrls
import deeplink.ResolverFactory
import dispatch.DeeplinkDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import linkresolver.LinkResolver
import unnamed.Logger
import kotlin.time.Duration.Companion.seconds

class DeeplinkResolverActivity : BaseActivity() {

    /**
     * Saved in onSaveInstanceState, so a recreated instance can tell that its URL was already
     * routed.
     */
    private var deeplinkResolved = false

    /**
     * An empty or null answer from LinkResolver closes the screen; any other URL goes back through
     * routeDeeplink, which may resolve it again or dispatch it.
     */
    private val resolveCallback: (url: String?) -> Unit = {
        if (it.isNullOrEmpty())
            finish()
        else
            routeDeeplink(it)
    }

    override fun onCreateContent() {
        // Not used
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent?.getStringExtra(EXTRA_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }

        // A restored true means this URL was routed before recreation, and routing again would
        // open the destination a second time.
        deeplinkResolved = savedInstanceState?.getBoolean(STATE_IS_DEEPLINK_RESOLVED) ?: false
        if (deeplinkResolved) {
            finish()
            return
        }

        setContentView(R.layout.activity_deep_link_resolver)
        deeplinkResolved = true
        routeDeeplink(url)

        // in case deep link was not resolved after 10 seconds
        lifecycleScope.launch {
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed first. A direct dispatch does not call finish, so in that case this timer
            // is what closes the screen.
            delay(10.seconds)
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_IS_DEEPLINK_RESOLVED, deeplinkResolved)
    }

    /**
     * Resolves the url and routes the resolved result
     */
    private fun openDeeplink(url: String) {
        LinkResolver.resolve(this, url, resolveCallback)
    }

    private fun routeDeeplink(url: String) {
        Logger.log(NAME) { "resolve url: $url" }
        /**
         * Urls that need resolving go through the resolver, all others are dispatched directly
         */
        if (DeeplinkUrls.isResolvableLink(url)) {
            openDeeplink(url)
        } else {
            // The dispatcher gets the URL both as the intent data and as the "deep_link_data"
            // extra.
            val intent = Intent().apply {
                data = Uri.parse(url)
                putExtra("deep_link_data", url)
            }
            val result = DeeplinkDispatcher(ResolverFactory()).dispatch(this, intent)
            Logger.log(NAME) { "dispatch url: $result" }
        }
    }


    companion object {

        private const val EXTRA_URL = "EXTRA.url"
        private const val STATE_IS_DEEPLINK_RESOLVED = "STATE.is_deeplink_resolved"
        private const val NAME = "DeeplinkResolver"

        /**
         * An empty url makes the started activity finish at once in onCreate.
         */
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, DeeplinkResolverActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }
    }
}
