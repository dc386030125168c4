/*
 * Hosts the welcome screen, whose content fragment is chosen by an A/B test variant held in
 * WelcomeViewModel. onCreate starts loading the variant, passes any install referrer found in the
 * intent to the view model, and registers this activity as the view model's LoadingPanelCallbacks.
 * Loading states toggle a progress view. Each data state swaps in the fragment for its variant,
 * unless the right one is already shown. Deep links for password reset or update are handled here
 * as soon as the activity is created.
 */
package com.fenvetix.pregbaby.ui.welcome

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.Carousel2
import unnamed.ControlAbTestVariant
import unnamed.DeepLinkUtils
import unnamed.EdgeToEdgeHelper
import unnamed.HeartsAbTestVariant
import unnamed.InstallReferrer
import com.fenvetix.analytics.TrackPageView
import unnamed.LoadingPanelCallbacks
import unnamed.Logger
import unnamed.UiState
import unnamed.UiStateLoading
import unnamed.WelcomeCarouselFragment
import unnamed.WelcomeFragment
import unnamed.WelcomeHeartsFragment
import unnamed.WelcomeScreenData
import unnamed.WelcomeViewModel

@TrackPageView("Welcome Screen | Welcome Screen")
class WelcomeActivity : BaseActivity(), LoadingPanelCallbacks<WelcomeScreenData> {

    /**
     * The factory gives the view model a SavedStateHandle. viewModels() keeps one instance per
     * activity across configuration changes.
     */
    private val viewModel: WelcomeViewModel by viewModels {
        viewModelFactory { initializer { WelcomeViewModel(createSavedStateHandle()) } }
    }

    override val isConsentRequired = false


    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val welcomeViewModel = viewModel
        // This runs in viewModelScope on every onCreate, including after recreation.
        welcomeViewModel.viewModelScope.launch { welcomeViewModel.loadAbTestVariant() }

        val installReferrer = intent?.extras?.let { extras ->
            try {
                // On API 33 and above the typed getParcelable is used; older versions fall back to
                // the deprecated untyped call. Any failure while unparcelling is logged and
                // treated as no referrer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.installReferrerData", InstallReferrer::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<InstallReferrer>("EXTRA.installReferrerData")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "Failed to read parcelable" }
                null
            }
        }
        Logger.debug("WelcomeViewModel", null) { "Install referrer: $installReferrer" }
        val referrerViewModel = viewModel
        // The referrer is passed on even when it is null, as it is when the intent has no extras
        // or no referrer entry.
        referrerViewModel.viewModelScope.launch {
            referrerViewModel.onInstallReferrer(installReferrer)
        }

        viewModel.observe(this, this, "WelcomeActivity")

        setContentView(R.layout.activity_welcome_container)

        val deepLink = intent?.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink")

        // Password reset links are handled here
        if (!deepLink.isNullOrEmpty() &&
            (deepLink.contains("updatePassword") || deepLink.contains("resetPassword"))
        ) {
            // The extra is removed so that later reads of this intent do not handle the same link
            // again.
            intent?.removeExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink")
            // DeepLinkUtils decides whether the lambda runs. The lambda opens the raw link with an
            // ACTION_VIEW intent.
            DeepLinkUtils.openDeepLink(this, deepLink) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)))
            }
        }
    }

    override fun onLoadingChanged(state: UiState) {
        val progressBar = findViewById<View>(R.id.progress)
        // The progress view is shown only while the state is UiStateLoading.
        progressBar.isVisible = state is UiStateLoading

    }

    override fun onStateChanged(
        data: WelcomeScreenData,
        isAuthenticated: Boolean
    ) {
        // Re-create fragment only when AB test variant changes
        val abTestVariant = data.abTestVariant
        val currentFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT)

        if (currentFragment != null) {
            // For example, if a repeated state carries HeartsAbTestVariant while
            // WelcomeHeartsFragment is shown, the method returns and the fragment keeps its state.
            // A Control variant arriving while the hearts fragment is shown falls through and
            // replaces it.
            when (abTestVariant) {
                is ControlAbTestVariant ->
                    if (currentFragment is WelcomeFragment) return

                is HeartsAbTestVariant ->
                    if (currentFragment is WelcomeHeartsFragment) return

                is Carousel2 ->
                    if (currentFragment is WelcomeCarouselFragment) return
            }
        }

        // Used as a value without an else branch, this when must be exhaustive, so these three
        // types cover every variant.
        val fragment = when (abTestVariant) {
            is ControlAbTestVariant -> WelcomeFragment().apply {
                // bundleOf throws at runtime unless the variant is Parcelable, Serializable or
                // another type it supports.
                arguments = bundleOf("ARGS.abTestVariant" to abTestVariant)
            }
            is HeartsAbTestVariant -> WelcomeHeartsFragment().apply {
                arguments = bundleOf("ARGS.abTestVariant" to abTestVariant)
            }
            is Carousel2 -> WelcomeCarouselFragment().apply {
                arguments = bundleOf("ARGS.abTestVariant" to abTestVariant)
            }
        }

        supportFragmentManager.commit {
            // Reusing TAG_FRAGMENT lets the lookup above find this fragment again, including after
            // recreation.
            replace(R.id.container, fragment, TAG_FRAGMENT)
        }
    }

    companion object {

        private const val TAG_FRAGMENT = "TAG.fragment"
    }
}
