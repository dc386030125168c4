/*
 * Receives a ReferralData parcel in its launch intent, passes it to DeepLinkResolverViewModel, and
 * acts on what comes back. onCreate reads the extra, inflates the layout, binds this activity as
 * the observer, then starts resolveReferral in the view model's scope. The view model answers
 * through render or showError, and both end in finish(), so the screen lasts only as long as
 * resolution takes. createIntent builds the launching intent and writes the extra under the same
 * key that onCreate reads.
 */
package com.fenvetix.pregbaby.deeplink.resolver

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import unnamed.DeepLinkResolverViewModel
import unnamed.DeeplinkActivity
import unnamed.Logger
import unnamed.ReferralData
import unnamed.ResolveError
import unnamed.ResolveNoop
import unnamed.ResolveResult
import unnamed.ResolvedAsUrl
import unnamed.ResolvedIntent
import unnamed.StateObserver

class DeepLinkResolverActivity : DeeplinkActivity(), StateObserver<ResolveResult> {

    override val isAllowDisplay = false

    override val isConsentRequired = false

    // Deep link log lines of this screen read "Deeplink.Activity.Resolver".
    override val deeplinkTag: String = "Resolver"

    // Named apart from BaseViewModelActivity's user view model, which this screen keeps too.
    private val resolverViewModel by viewModels<DeepLinkResolverViewModel>(
        factoryProducer = { defaultViewModelProviderFactory },
    )
    override fun getTag2(): String = "Resolver"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The typed getParcelable overload exists only from API 33, so older releases use the
        // untyped call and rely on the cast below; any exception while unparceling is logged and
        // treated as a missing strategy.
        val strategy = intent?.extras?.let { extras ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.resolveStrategy", ReferralData::class.java)
                } else {
                    extras.getParcelable<Parcelable>("EXTRA.resolveStrategy")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "Failed to read parcelable from bundle" }
                null
            }
        } as ReferralData?
        if (strategy == null) {
            // Without a strategy there is nothing to resolve, so the activity closes before any
            // layout or view model work.
            finish()
            return
        }
        setContentView(R.layout.activity_deep_link_resolver)
        // Binding comes first so that this activity is attached as the observer before resolution
        // starts.
        resolverViewModel.bind(owner = this, observer = this, trackingName = "Deeplink.Resolver.Vm")
        with(resolverViewModel) {
            // The work runs in the view model's scope, so it is tied to the view model's lifetime
            // and not to this activity instance.
            viewModelScope.launch { resolveReferral(strategy) }
        }
    }

    override fun render(result: ResolveResult, consent: Boolean) {
        // Only ResolvedAsUrl and ResolvedIntent navigate; ResolveError and ResolveNoop just close
        // the screen.
        when (result) {
            is ResolvedAsUrl -> {
                Logger.debug("Deeplink.Resolver") { "Resolved in-app URL: $result" }
                // The strategy's referrer travels with the URL so that the deep link handler sees
                // where the link came from.
                handleDeeplink(result.resolvedUrl, result.strategy.referrer)
            }
            is ResolveError -> {
                // No-op.
            }
            is ResolvedIntent -> {
                Logger.debug("Deeplink.Resolver") { "Resolved intent: $result" }
                startActivity(result.resolvedIntent)
            }
            is ResolveNoop -> {
                // No-op.
            }
        }
        // This runs for every result type, so the activity does not stay open after any render.
        finish()
    }

    /**
     * Every error closes the screen, whatever its message or cause; the message is not shown here.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        finish()
        return true
    }

    override fun resetTheme() {
        // No-op.
    }

    companion object {
        /** Opens the resolver for [strategy], which onCreate reads back from EXTRA.resolveStrategy. */
        @JvmStatic
        fun createIntent(context: android.content.Context, strategy: Parcelable): android.content.Intent =
            android.content.Intent(context, DeepLinkResolverActivity::class.java).putExtra("EXTRA.resolveStrategy", strategy)
    }
}
