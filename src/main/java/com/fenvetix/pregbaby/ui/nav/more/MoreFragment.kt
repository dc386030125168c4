/*
 * Builds the More tab screen and connects each menu row to an action and an analytics event.
 * onCreateView inflates the binding and attaches click handlers. Most rows pass an integer code to
 * MoreMenuClickListener, the loyalty rows open LoyaltyLandingActivity, and logout opens a
 * confirmation dialog; nearly every handler also calls trackClick. After the view exists,
 * onViewCreated subscribes to ContentViewModel, and render shows or hides the loyalty points line
 * for each state. The nullable binding is shared state: it is set in onCreateView and cleared in
 * onDestroyView, so render only touches views while it is non-null.
 */
package com.fenvetix.pregbaby.ui.nav.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.UserDialogListener
import unnamed.ImpressionTrackers
import unnamed.AppComponentHolder
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import unnamed.ChildHeaderFragment
import unnamed.ConsentDisabledState
import unnamed.ConsentLoading
import unnamed.ContentViewModel
import unnamed.Impression
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.FragmentMoreBinding
import unnamed.LoyaltyScreen
import unnamed.UserSession
import unnamed.PlatformContext
import unnamed.ChildHeaderPresenter
import unnamed.SnowplowManager
import unnamed.StateWrapper
import unnamed.ParamFactory
import unnamed.BabyNameDetailsView
import unnamed.DeviceHelpers
import unnamed.MoreMenuClickListener
import unnamed.pointsOf

@TrackPageView("More | More landing page")
class MoreFragment : ChildHeaderFragment(), BabyNameDetailsView<Any, Any>,
    UserDialogListener {

    /**
     * The viewModels delegate creates the ContentViewModel lazily, on its first use in
     * onViewCreated, through this factory. The instance is scoped to the fragment, so the same one
     * is reused when the view is recreated.
     */
    private val viewModel: ContentViewModel by viewModels {
        viewModelFactory {
            initializer { ContentViewModel(application, AppComponentHolder.appComponent.loyaltyRepositoryProvider.get()) }
        }
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMoreBinding? = null

    /** The fragment's own remote config, apart from the inherited endpoints field (MoreFragment_MembersInjector fills it). */
    @JvmField var moreRemoteConfig: com.fenvetix.abtests.BcRemoteConfig? = null

    /**
     * createParams supplies the shared platform context that is attached to every screen-view,
     * impression and click event sent from this fragment.
     */
    companion object {
        @JvmStatic
        fun createParams(context: Context): PlatformContext {
            // is_light_mode is read from resources on every call, so each event carries the value
            // for the current configuration.
            val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
            return PlatformContext(
                context,
                "settings",
                "",
                "settings",
                "more_tab",
                "more_tab",
                "",
                "",
                "",
                isLightMode
            )
        }
    }

    override fun isLightStatusBarEnabled(context: Context) =
        context.resources.getBoolean(R.bool.is_light_mode)

    override fun createPresenter() = ChildHeaderPresenter(
        "d4fd2e6831314eb3916dc7d0b51d9810",
        "settings",
        "",
        "settings",
        "more_tab",
        "more_tab",
        ""
    )

    override fun onFirstResume() {
        super.onFirstResume()
        // Returns without tracking when the fragment is not attached to a context.
        val context = context ?: return
        SnowplowManager.trackScreenView(
            context,
            "more_tab",
            "settings",
            null,
            listOf(ParamFactory.buildUserContext(UserSession.current()), createParams(context))
        )
    }

    /**
     * Left empty because the whole view is built in onCreateView.
     */
    override fun setupContent(savedInstanceState: Bundle?) = Unit

    fun openWebView(link: String, title: String) {
        val context = context ?: return
        startActivity(
            WebViewActivity.createTitledIntent(
                context = context,
                url = link,
                title = title,
                pageName = null,
                doNotTrack = false
            )
        )
    }

    /**
     * LoyaltyLandingActivity.createIntent can return null; in that case no activity is started.
     */
    fun openLoyaltyScreen(screen: LoyaltyScreen) {
        val context = context ?: return
        val intent = LoyaltyLandingActivity.createIntent(context, screen)
        intent?.let { startActivity(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        binding!!.profileButton.setOnClickListener {
            MoreMenuClickListener(this, 7).onClick(it)
            trackClick("expand")
        }
        // The registry builder row is shown and wired only when this boolean resource is true.
        if (binding!!.root.resources.getBoolean(R.bool.feature_flag__tools__registry_builder)) {
            binding!!.registryBuilderButton.run {
                isVisible = true
                // this@MoreFragment is required because inside run, this refers to the button.
                setOnClickListener { MoreMenuClickListener(this@MoreFragment, 11).onClick(it); trackClick("registry") }
            }
        }
        val context = binding!!.root.context
        // Clips the card's children to the outline of its background.
        binding!!.loyaltyCard.root.clipToOutline = true
        // When isEnUsLocale is false, the card is set to GONE and none of the loyalty handlers
        // below can be reached.
        binding!!.loyaltyCard.root.isVisible = DeviceHelpers.isEnUsLocale(context)
        binding!!.loyaltyCard.loyaltyMyPoints.setOnClickListener {
            openLoyaltyScreen(LoyaltyScreen.MyPoints)
            trackClick("loyalty")
        }
        binding!!.loyaltyCard.loyaltyRewards.setOnClickListener {
            openLoyaltyScreen(LoyaltyScreen.Rewards)
            trackClick("loyalty")
        }
        binding!!.loyaltyCard.loyaltyFaq.setOnClickListener {
            openLoyaltyScreen(LoyaltyScreen.FAQ)
            trackClick("loyalty")
        }
        binding!!.bookmarksButton.setOnClickListener {
            MoreMenuClickListener(this, 12).onClick(it)
            trackClick("bookmarks")
        }
        binding!!.fenvetixButton.setOnClickListener {
            trackClick("fenvetix")
        }
        binding!!.communityButton.setOnClickListener {
            MoreMenuClickListener(this, 15).onClick(it)
            trackClick("community")
        }
        binding!!.settingsButton.setOnClickListener {
            MoreMenuClickListener(this, 13).onClick(it)
            trackClick("settings")
        }
        binding!!.faqButton.setOnClickListener {
            MoreMenuClickListener(this, 3).onClick(it)
            trackClick("faq")
        }
        binding!!.feedbackButton.setOnClickListener {
            MoreMenuClickListener(this, 8).onClick(it)
            trackClick("feedback")
        }
        binding!!.shareButton.setOnClickListener {
            MoreMenuClickListener(this, 1).onClick(it)
            trackClick("share")
        }
        binding!!.rateButton.setOnClickListener {
            MoreMenuClickListener(this, 0).onClick(it)
            trackClick("rate")
        }
        binding!!.aboutButton.setOnClickListener {
            MoreMenuClickListener(this, 2).onClick(it)
            trackClick("about")
        }
        binding!!.softwareAttributionButton.setOnClickListener {
            MoreMenuClickListener(this, 9).onClick(it)
            trackClick("software_attribution")
        }
        binding!!.logoutButton.setOnClickListener {
            // The click is tracked before the dialog appears, so it is recorded whether the user
            // answers Yes or No.
            trackClick("logout")
            // Once confirmed, the application signs the user out (and opens the welcome screen).
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMessage(R.string.confirm_logout)
                .setPositiveButton(R.string.yes) { _, _ -> (requireActivity().application as com.fenvetix.pregbaby.PregBabyApplication).logEvent("user", unnamed.AuthType.User) }
                .setNegativeButton(R.string.no, null)
                .show()
        }
        binding!!.appVersion.text = getString(R.string.app_version_code, "6.14.0")
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is destroyed; render returns early while binding
        // is null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed. This
        // fragment receives the states through render.
        viewModel.observe(viewLifecycleOwner, this, "MoreFragment.Vm")
    }

    override fun render(state: Any, isInitial: Boolean) {
        // Each emitted value is expected to be a StateWrapper; any other type throws
        // ClassCastException here.
        val state = (state as StateWrapper).state
        val binding = binding ?: return
        val context = binding.root.context
        val pointsView = binding.loyaltyCard.rewardPoints

        // The when has no else branch, so a state type not listed here leaves the points view
        // unchanged.
        when (state) {
            is ConsentLoading -> pointsView.isGone = true
            is ConsentDisabledState -> pointsView.isGone = true
            is ApiSuccess<*> -> {
                pointsView.run {
                    isVisible = true
                    // The %,d pattern groups digits according to the default locale. For example,
                    // 12345 points is shown as 12,345 in en-US and as 12.345 in a German locale.
                    text = context.getString(
                        R.string.loyalty_program__my_points__summary__points,
                        String.format(Locale.getDefault(), "%,d", state.data.pointsOf())
                    )
                }
            }
            is ApiError -> {
                pointsView.isGone = true
            }
        }
    }

    /**
     * Only records the click; no other action is taken here.
     */
    override fun onUpdateFamilyClick() {
        trackClick("update_family")
    }

    /**
     * Trace: on the first expand the key is not yet tracked, so the impression is recorded. A
     * second expand while the key is still tracked skips recording. A collapse removes the key, so
     * the next expand records again. The registry is obtained for this fragment, and
     * onRecordElementImpression is the callback that sends the event.
     */
    override fun setDialogVisible(isExpanded: Boolean) {
        val recordEventsRegistry =
            ImpressionTrackers.forFragment(this, ::onRecordElementImpression)
        // An impression is kept only once per key. Collapsing removes it, so the next expand
        // records it again.
        if (!isExpanded || !recordEventsRegistry.isTracked("profile_selector")) {
            if (isExpanded) {
                recordEventsRegistry.track(
                    Impression(
                        "profile_selector",
                        "d4fd2e6831314eb3916dc7d0b51d9810",
                        "profile_selector",
                        "profile_selector_expanded",
                        null
                    )
                )
            } else {
                recordEventsRegistry.remove("profile_selector")
            }
        }

        // Unlike the impression, the expand click is tracked on every expand, even when the
        // impression is skipped.
        if (isExpanded) {
            trackClick("expand")
        }
    }

    /**
     * Cancelling the dialog is reported as a collapse click. The removal of the impression key
     * above happens only through setDialogVisible(false).
     */
    override fun onCanceled() {
        trackClick("collapse")
    }

    /** Tracks an element impression of the More tab (attached fragments only), with the tab's contexts. */
    private fun onRecordElementImpression(impression: Impression) {
        // Detached fragments send nothing, because context is null.
        val context = context ?: return
        SnowplowManager.trackElementImpression(
            context, impression.elementId, impression.elementType, impression.elementDescription,
            listOf(ParamFactory.buildUserContext(UserSession.current()), createParams(context))
        )
    }

    /**
     * Every click event uses the same identifier, the same fixed fields and the profile_selector
     * list; only content varies, for example "faq" or "logout". The user and platform contexts are
     * rebuilt on each call, so they reflect the session at the moment of the tap.
     */
    fun trackClick(content: String) {
        val context = context ?: return
        SnowplowManager.trackEvent(
            context,
            "d4fd2e6831314eb3916dc7d0b51d9810",
            "native",
            "n/a",
            content,
            listOf("profile_selector"),
            listOf(ParamFactory.buildUserContext(UserSession.current()), createParams(context))
        )
    }
}
