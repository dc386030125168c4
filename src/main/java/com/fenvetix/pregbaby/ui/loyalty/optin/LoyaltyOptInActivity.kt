/*
 * Shows a loyalty program opt-in screen whose content, copy and analytics change with the flow
 * read from the intent: the registration flow (OptInFlowArgs) or any other flow, treated as
 * standalone. onCreate builds the view, fills it from remote config and then observes the
 * ListViewModel, which reports loading, state, errors and one-off events back through the
 * ResultListener callbacks. Continue submits through the view model. The resulting events either
 * leave through proceed(), play a completion animation, open a consent screen whose OK result
 * triggers a refresh, or show a snackbar. Skip and back both run onSkipClick, which leaves the
 * screen and logs an analytics event.
 */
package com.fenvetix.pregbaby.ui.loyalty.optin

import unnamed.UserSession
import unnamed.refresh
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppBarOffsetListener
import unnamed.AppRepository
import unnamed.BaseActivity
import unnamed.CallbackClickableSpan
import unnamed.LoyaltyOptInBinding
import unnamed.CloseEvent
import unnamed.CompleteEvent
import unnamed.ConfiguredWidget
import unnamed.ConsentRequiredEvent
import unnamed.DeepLinkUtils
import unnamed.DeferredEvent
import unnamed.ListViewModel
import unnamed.observeResults
import unnamed.LoyaltyOptInBulletsSection
import unnamed.LoyaltyOptInData
import unnamed.OptInEvent
import unnamed.OptInFlowArgs
import unnamed.BabyProfileUtils
import unnamed.ResultListener
import unnamed.SpacingItemDecoration
import unnamed.OptInFlow
import unnamed.ParamFactory.buildUserContext
import unnamed.continueRegistration
import unnamed.CommonUtils2
import unnamed.extraSourceName
import unnamed.loadImage
import androidx.activity.addCallback
import unnamed.sanitizeName
import unnamed.setButtonIconVisible
import unnamed.EdgeToEdgeHelper
import unnamed.ProcessUtils3

class LoyaltyOptInActivity : BaseActivity(), ResultListener<LoyaltyOptInData, OptInEvent> {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Read lazily from the intent. Every flow check in this class tests `is OptInFlowArgs`, so any
     * other value takes the standalone branch.
     */
    private val userType: OptInFlow by lazy { ProcessUtils3.getOptInFlow(intent) }
    /**
     * Scoped to this activity by viewModels and built through ListViewModel.Factory.
     */
    private val viewModel: ListViewModel by viewModels { ListViewModel.Factory }
    /**
     * Used only as the standalone widget id in buildWidget, where null becomes an empty string.
     */
    private val sourceName by lazy { intent.extraSourceName }

    /**
     * Assigned in onCreate before initComponents, loadStyleAndStrings and observation start, so
     * every later use finds it set.
     */
    private lateinit var binding: LoyaltyOptInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        binding = LoyaltyOptInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads only the app bar by the top system bar inset so it clears the status bar, and
        // returns the insets unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBar.updatePadding(top = systemBars.top)
            insets
        }

        // Views are wired and filled before observation starts, so callbacks that touch binding
        // find them ready.
        initComponents()
        loadStyleAndStrings()

        // Passes this activity in both roles the call takes, because it is also the ResultListener
        // that receives the callbacks.
        viewModel.observeResults(this, this, "LoyaltyProgram.OptInVm")
    }

    /**
     * Logs a screen view whose names depend on the flow: onboarding gives
     * loyalty_enrollment_onboarding under registration, standalone gives
     * loyalty_enrollment_standalone under settings.
     */
    override fun resetTheme() {
        val screenName: String
        val parentScreenName: String
        if (userType is OptInFlowArgs) {
            screenName = "loyalty_enrollment_onboarding"
            parentScreenName = "registration"
        } else {
            screenName = "loyalty_enrollment_standalone"
            parentScreenName = "settings"
        }

        val remoteConfig by AppRepository.lazyDefault
        AnalyticsTracker.trackScreenView(
            context = this,
            screenName = screenName,
            parentScreenName = parentScreenName,
            pageViewId = null,
            contextualParams = listOf(buildUserContext(UserSession.currentUser()), buildWidget())
        )
    }

    private fun initComponents() {
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(binding))
        binding.bullets.layoutManager = LinearLayoutManager(this)
        // 16 dp is converted to pixels and used as the vertical gap between bullet rows.
        val margin = CommonUtils2.dpToPx(16, this)
        val spacingItemDecoration = SpacingItemDecoration(vertical = margin)
        binding.bullets.addItemDecoration(spacingItemDecoration)
        // onStateChanged removes this listener once a submit is recorded, so later taps cannot
        // submit again.
        binding.continueButton.setOnClickListener { viewModel.submit() }
        binding.skipButton.setOnClickListener { onSkipClick() }
    }

    private fun loadStyleAndStrings() {
        // Chooses the registered or standalone config by flow. Every text, image and bullet below
        // comes from that one config.
        val config =
            if (userType is OptInFlowArgs)
                remoteConfig.registeredOptInConfig.value
            else
                remoteConfig.standaloneOptInConfig.value
        loadImage(
            binding.image,
            if (resources.getBoolean(R.bool.is_light_mode)) config.headerImageUrl else config.headerImageDarkUrl,
            placeholder = R.drawable.img_loyalty_opt_in_header
        )
        binding.title.text = config.title
        binding.title.isVisible = binding.title.text.isNotEmpty()
        setLinkText(binding.subtitle, config.subtitle)

        // Legal text: a template with two linked arguments
        val legalTemplate = getString(R.string.loyalty_optin__legal_text_template)
        // Each link argument is a SpannableString whose URLSpan covers its whole text, from 0 to
        // length.
        val firstLink = SpannableString(getString(R.string.loyalty_optin__legal_text_arg_text1)).apply {
            setSpan(
                URLSpan(getString(R.string.loyalty_optin__legal_text_arg_url1)),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        val secondLink = SpannableString(getString(R.string.loyalty_optin__legal_text_arg_text2)).apply {
            setSpan(
                URLSpan(getString(R.string.loyalty_optin__legal_text_arg_url2)),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // expandTemplate puts the two spanned arguments into the template's ^1 and ^2 and keeps
        // their spans; setLinkText then turns those URLSpans into callback spans.
        setLinkText(binding.privacyPolicy, TextUtils.expandTemplate(legalTemplate, firstLink, secondLink))

        binding.continueButton.text = config.submitCta
        binding.skipButton.text = config.skipCta
        val bullets = config.bullets
        // Null or empty bullets hide the list entirely; otherwise a fresh adapter is filled and
        // attached.
        if (!bullets.isNullOrEmpty()) {
            binding.bullets.visibility = View.VISIBLE
            val sectionAdapter = LoyaltyOptInBulletsSection(this)
            sectionAdapter.submitSource(config.bullets, null)
            binding.bullets.adapter = sectionAdapter
        } else {
            binding.bullets.visibility = View.GONE
        }
        // Back goes through onSkipClick, so it leaves the screen and logs the same skip event as
        // the skip button.
        onBackPressedDispatcher.addCallback(this) { onSkipClick() }
    }

    /**
     * Plain text is shown as is; Spanned text has each URLSpan swapped for a CallbackClickableSpan
     * with the same range and flags, so taps go to openUrl instead of opening the URL. A
     * URLSpan with no URL makes requireNotNull throw. The view is hidden when the result is null
     * or empty.
     */
    private fun setLinkText(textView: TextView, text: CharSequence?) {
        // Text that is not Spanned, including null, is shown unchanged.
        val result = if (text !is Spanned) text
        else {
            // Set only for spanned text; clickable spans get no taps without this movement method.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // Copying into a new SpannableString lets spans be removed and added without changing
            // the caller's text.
            val sp = SpannableString(text)
            sp.getSpans(0, sp.length, URLSpan::class.java).forEach {
                val start = sp.getSpanStart(it)
                val end = sp.getSpanEnd(it)
                val flags = sp.getSpanFlags(it)
                sp.removeSpan(it)
                sp.setSpan(CallbackClickableSpan(requireNotNull(it.url), null, null, this::openUrl), start, end, flags)
            }
            sp
        }
        textView.text = result
        textView.isVisible = !textView.text.isNullOrEmpty()
    }

    private fun setLoading(loading: Boolean) {
        // While loading, continue is marked activated and skip cannot be tapped.
        binding.continueButton.isActivated = loading
        binding.skipButton.isEnabled = !loading
    }

    private fun setProgressVisible(visible: Boolean) {
        // Showing progress disables continue and shows its button icon; hiding it reverses both.
        binding.continueButton.isEnabled = !visible
        binding.continueButton.setButtonIconVisible(visible)
    }

    /**
     * Shows the message as a snackbar and returns true.
     */
    fun onErrorReported(message: String, error: Throwable?): Boolean {
        showSnackbar(this, message = message, t = error)
        return true
    }

    override fun onResultSaved(eventType: OptInEvent): Boolean {
        // The when has no else, so the compiler requires these four cases to cover OptInEvent;
        // each returns true.
        return when (eventType) {
            is CloseEvent -> {
                proceed()
                true
            }
            is CompleteEvent -> {
                // A CompleteEvent that arrives while the animation plays does not restart it.
                if (!binding.completeAnimation.isAnimating) {
                    binding.completeAnimation.visibility = View.VISIBLE
                    binding.completeAnimation.playAnimation()
                }
                true
            }
            is ConsentRequiredEvent -> {
                val consentIntent = Intent(this, UserConsentHardStopActivity::class.java)
                // Request code 1 is the value handleActivityResult checks before refreshing.
                pendingRequest.launch(consentIntent, 1)
                true
            }
            is DeferredEvent -> {
                val message = getString(R.string.loyalty_optin__deferred_user_message)
                Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
                true
            }
        }
    }

    override fun onLoadingFinished() {
        // Clears both the loading and the progress look, so both buttons are enabled again.
        setLoading(false)
        setProgressVisible(false)
    }
    override fun onLoadingStarted() {
        // Shows progress on continue but keeps skip enabled, since setLoading is passed false.
        setLoading(false)
        setProgressVisible(true)
    }

    override fun onStateChanged(state: LoyaltyOptInData, isRestored: Boolean) {
        // A member already opted in without a submit here leaves the screen through proceed()
        // straight away; a member not opted in stays to opt in or skip.
        if (state.isSubmitClicked) {
            // isSubmitClicked is checked first, so an opted-in state that also has a recorded
            // submit does not call proceed here. Continue stays activated with skip disabled and
            // no click listener.
            setLoading(true)
            setProgressVisible(false)
            binding.continueButton.setOnClickListener(null)
        } else if (state.isOptedIn) {
            proceed()
        }
    }

    override fun onError(message: String, error: Throwable?) {
        // Resets both loading and progress before showing the error, so the buttons can be used
        // again.
        setLoading(false)
        setProgressVisible(false)
        showSnackbar(this, message = message, t = error)
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 must match the one passed to pendingRequest.launch for the consent screen;
        // only an OK result refreshes the opt-in state, any other outcome leaves the screen
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val optInViewModel = viewModel
            // Launched in the view model's scope rather than the activity's, so the refresh is
            // tied to the view model's lifetime.
            optInViewModel.viewModelScope.launch { optInViewModel.refresh() }
        }
    }

    /**
     * Onboarding hands off to continueRegistration, which gets finish() as its callback.
     * Standalone finishes first, then opens the landing screen. If createIntent returns null, the
     * screen only closes. CLEAR_TOP with SINGLE_TOP reuses a landing instance that is already on
     * the stack.
     */
    private fun proceed() {
        if (userType is OptInFlowArgs) {
            continueRegistration { finish() }
        } else {
            finish()
            val intent = LoyaltyLandingActivity.createIntent(this) ?: return
            DeepLinkUtils.setupIntent(this, intent)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
    }

    private fun onSkipClick() {
        // Onboarding skip still continues registration through proceed(). Standalone skip only
        // finishes and never opens the landing screen.
        if (userType is OptInFlowArgs) {
            proceed()
        } else finish()
        // finish() does not end this method, so the event below is still tracked after the screen
        // starts closing.
        val remoteConfig by AppRepository.lazyDefault
        AnalyticsTracker.trackEvent(
            context = this,
            linkName =  if (userType is OptInFlowArgs) "e7eddd233bce40adbfbee5a5a36ba0b4" else "7d09f3a99cba4e0e9161ebbb82c493da",
            linkType = "native",
            functionName = if (userType is OptInFlowArgs) "new_user" else "existing_user",
            eventName = "maybe_later",
            analyticsEvents = listOf("enroll_loyalty"),
            contextualParams = listOf(buildUserContext(UserSession.currentUser()), buildWidget())
        )
    }

    /**
     * Builds one of two fixed widget descriptors by flow. For onboarding, the id is the active
     * child's name passed through sanitizeName, which gets null when there is no current user or
     * child. For standalone, the id is sourceName, or empty when it is null.
     */
    private fun buildWidget(): ConfiguredWidget {
        return if (userType is OptInFlowArgs)
            ConfiguredWidget(
                context = this,
                widgetType = "registration",
                widgetId = UserSession.currentUser()?.let { BabyProfileUtils.getActiveChild(it) }?.name.sanitizeName(),
                widgetPosition = "registration",
                widgetName = "reg_form",
                widgetContainerId = "loyalty_opt_in",
                experimentId = "bc_android_initial_reg_v2",
                experimentVariation = "loyalty_enrollment",
                contentTopic = "",
                isLightMode = resources.getBoolean(R.bool.is_light_mode)
            )
        else
            ConfiguredWidget(
                context = this,
                widgetType = "loyalty_standalone",
                widgetId = sourceName.orEmpty(),
                widgetPosition = "loyalty",
                widgetName = "intercept",
                widgetContainerId = "loyalty_opt_in_standalone",
                experimentId = "bc_android_loyalty_standalone",
                experimentVariation = "loyalty_enrollment_standalone",
                contentTopic = "",
                isLightMode = resources.getBoolean(R.bool.is_light_mode)
            )
    }
}
