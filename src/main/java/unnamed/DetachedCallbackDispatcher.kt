/*
 * Acts as a two-argument callback built on a bound function reference, with its behaviour chosen
 * by kind. Each branch casts receiver to a particular screen or helper and casts p1 and p2 to that
 * branch's types. It then forwards them, records tracking, opens a link or dialog, or launches
 * view model work. The first constructor fixes arity 2 and owner OfferValidator and only varies
 * the referenced name and signature; the second takes every reference field explicitly. Kind 10
 * returns a view, kinds 14 and 15 return the suspend updater's result, and all others return Unit.
 * A kind without its own branch, such as 9 or 11 to 13, runs the final loyalty branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType


import com.fenvetix.analytics.AnalyticsHelper
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildFragment
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.adapter.MoreOption
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch

/**
 * Kinds of CallbackDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCallbackDispatcher : FunctionReferenceImpl, Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * Set once by either constructor and read only by invoke to choose a branch.
     */
    @JvmField
    val kind: Int

    /**
     * Only kind 10 gets the consent-view name and signature; every other kind is described as
     * getOrCreateCustomFieldView, whatever its branch in invoke actually does.
     */
    constructor(receiver: Any?, kind: Int) : super(
        2,
        receiver,
        OfferValidator::class.java,
        if (kind == 10) "getOrCreateConsentView" else "getOrCreateCustomFieldView",
        if (kind == 10) {
            "getOrCreateConsentView(Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer;Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer\$Consent;)Landroid/view/View;"
        } else {
            "getOrCreateCustomFieldView(Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer;Lcom/fenvetix/service/graphql/offers/model/OfferCustomField;)Landroid/view/View;"
        },
        0,
    ) {
        this.kind = kind
    }

    /**
     * Passes the reference metadata through unchanged and keeps only kind for itself.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val fragment = receiver as LoyaltyRewardsFragment
                val userReward = p1 as UserReward2
                val reward = p2 as LoyaltyReward2
                fragment.showRewardDetailsDialog(userReward, reward)
                Unit
            }
            1 -> {
                val fragment = receiver as ChecklistFragment
                val item = p1 as ChecklistItem
                // Only Delete does anything; Edit is accepted and ignored, and a null view model
                // skips the delete without any error.
                when (p2 as ItemAction) {
                    ItemAction.Delete -> {
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            // Launched in the view model's viewModelScope, so the delete is
                            // cancelled if that view model is cleared before it finishes.
                            viewModel.viewModelScope.launch { viewModel.deleteChecklistItem(item) }
                        }
                    }
                    ItemAction.Edit -> Unit
                }
                Unit
            }
            2 -> {
                val fragment = receiver as CommunityFragment
                // The context is cast but unused, so a non-Context p1 still throws before the web
                // view opens.
                val context = p1 as Context
                val url = p2 as String
                fragment.openWebView(url)
                Unit
            }
            3 -> {
                val url = p1 as String
                val type = p2 as GroupCarouselType
                val fragment = receiver as CommunityFragment
                // With no attached context this branch does nothing, neither tracking nor opening
                // the group.
                val context = fragment.context
                if (context != null) {
                    if (type == GroupCarouselType.Trending) {
                        AnalyticsHelper.trackEvent("Trending posts tap", "See more")
                    }
                    // The element name comes from an exhaustive when over the carousel type, so a
                    // new GroupCarouselType entry will not compile until it is given a name here.
                    SnowplowManager.trackWebView(
                        context,
                        "125cd53ad2d94d8196e4b89f18672b3f",
                        "webview",
                        "n/a",
                        "see_more",
                        listOf(
                            when (type) {
                                GroupCarouselType.TtcGroup -> "group_carousel_trying_to_conceive"
                                GroupCarouselType.BirthClub -> "group_carousel_my_birth_club"
                                GroupCarouselType.Trending -> "group_carousel_trending"
                                GroupCarouselType.MyGroups -> "group_carousel_my_groups"
                            }
                        ),
                        listOf(
                            TrackingEntities.memberEntity(MemberRepository.currentMember()),
                            AnalyticsHelper.pageContextEntity(context),
                        ),
                    )
                    // The group opens only after the web view event has been sent.
                    fragment.openGroup(url)
                }
                Unit
            }
            4 -> {
                // Kinds 4 and 5 have identical bodies and receiver types.
                val fragment = receiver as NoChildFragment
                val context = p1 as Context
                val url = p2 as String
                fragment.openWebView(context, url)
                Unit
            }
            5 -> {
                val fragment = receiver as NoChildFragment
                val context = p1 as Context
                val url = p2 as String
                fragment.openWebView(context, url)
                Unit
            }
            6 -> {
                val offer = p1 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
                val url = p2 as String
                val activity = receiver as OffersActivity
                Logger.debug("OffersActivity", null, OfferLinkLogMessage(offer, url, 1))
                val trackingManager = activity.viewModel?.trackingManager
                if (trackingManager != null) {
                    Logger.debug("OffersTrackingManager", null, OfferLogMessage(offer, 6))
                    val states = trackingManager.trackingData
                    // Tracking state is keyed by offer: the first go-to-offer click sets
                    // goToOfferClicked, and later clicks leave the entry as it is.
                    val current = states[offer]
                    if (current == null || !current.goToOfferClicked) {
                        var state = states[offer]
                        if (state == null) {
                            Logger.warn("OffersTrackingManager", LazyLogMessage(19, offer, trackingManager))
                            // An offer with no entry yet gets a fresh one built from its
                            // sortOrder, after a warning, so the flag can still be recorded.
                            state = OffersTrackingState.createTrackingEntry(offer, offer.sortOrder)
                        }
                        // Entries are replaced by a copy rather than changed in place, so
                        // trackingData has to support assignment by offer.
                        states[offer] = state.copy(goToOfferClicked = true)
                    }
                }
                // An empty URL still records the click but opens nothing.
                if (url.length != 0) {
                    ExternalLinks.openUrl(activity, url, OfferUrlFallback(activity, url, 1))
                }
                Unit
            }
            // Kind 7 mirrors kind 6 for the privacy link. It sets privacyClicked instead, logs
            // with selector 4, and uses link-log flag 0.
            7 -> {
                val offer = p1 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
                val url = p2 as String
                val activity = receiver as OffersActivity
                Logger.debug("OffersActivity", null, OfferLinkLogMessage(offer, url, 0))
                val trackingManager = activity.viewModel?.trackingManager
                if (trackingManager != null) {
                    Logger.debug("OffersTrackingManager", null, OfferLogMessage(offer, 4))
                    val states = trackingManager.trackingData
                    val current = states[offer]
                    if (current == null || !current.privacyClicked) {
                        var state = states[offer]
                        if (state == null) {
                            Logger.warn("OffersTrackingManager", LazyLogMessage(19, offer, trackingManager))
                            state = OffersTrackingState.createTrackingEntry(offer, offer.sortOrder)
                        }
                        states[offer] = state.copy(privacyClicked = true)
                    }
                }
                if (url.length != 0) {
                    ExternalLinks.openUrl(activity, url, OfferUrlFallback(activity, url, 1))
                }
                Unit
            }
            8 -> {
                // Bounty offers get no click tracking and no empty-URL check, and use fallback
                // selector 0 instead of 1.
                val offer = p1 as BountyOffer
                val url = p2 as String
                val activity = receiver as OffersActivity
                Logger.debug("OffersActivity", null, BountyOfferLogMessage(offer, 29))
                ExternalLinks.openUrl(activity, url, OfferUrlFallback(activity, url, 0))
                Unit
            }
            10 -> {
                val offer = p1 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
                val consent = p2 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer.Consent
                val factory = receiver as OfferValidator
                // Views are cached per offer and then per consent, so a repeat call with the same
                // pair returns the existing view and skips inflation.
                val viewsByConsent = factory.consentViews.getOrPut(offer) { LinkedHashMap() }
                viewsByConsent.getOrPut(consent) {
                    val binding = ConsentCheckboxBinding.bind(
                        factory.inflater
                            .inflate(R.layout.view_leadgen_offer_consent_checkbox, null, false)
                    )
                    val checkBox = binding.checkBox as CheckBox
                    checkBox.text = consent.text
                    (binding.description as TextView).text = consent.description
                    val consentValues = factory.formData.consentValues
                    var stored: Boolean? = null
                    if (consentValues != null) {
                        // Saved states are keyed as offerId:consentId; for example, offer 7 with
                        // consent 2 looks up "7:2".
                        val key = "${offer.id}:${consent.id}"
                        if (consentValues.checkedStates.containsKey(key)) {
                            stored = consentValues.checkedStates[key]
                        }
                    }
                    // A saved state wins; with no form data or no matching key, the consent's
                    // defaultValue is applied.
                    checkBox.isChecked = stored ?: consent.defaultValue
                    // The listener is attached only after the initial state is set, so restoring
                    // isChecked does not trigger it.
                    checkBox.setOnCheckedChangeListener(DetachedConsentCheckedListener(binding, 0, factory, offer))
                    val root = binding.root as LinearLayout
                    root.tag = consent
                    root
                } as View
            }
            14 -> {
                val lambda = p1 as Function1<Any?, Any?>
                val continuation = p2 as Continuation<Any?>
                // Kinds 14 and 15 call the suspend updateSettings through its continuation-taking
                // form and return its raw result, which may be COROUTINE_SUSPENDED and must be
                // handled as in any suspend call.
                val update: suspend (AppSettings, Function1<Any?, Any?>) -> Any? = ::updateSettings
                (update as (AppSettings, Function1<Any?, Any?>, Continuation<Any?>) -> Any?)
                    .invoke(receiver as AppSettings, lambda, continuation)
            }
            15 -> {
                val lambda = p1 as Function1<Any?, Any?>
                val continuation = p2 as Continuation<Any?>
                val update: suspend (AppSettings, Function1<Any?, Any?>) -> Any? = ::updateSettings
                (update as (AppSettings, Function1<Any?, Any?>, Continuation<Any?>) -> Any?)
                    .invoke(receiver as AppSettings, lambda, continuation)
            }
            16 -> {
                val notificationType = p1 as NotificationType
                val startTime = p2 as Long
                val fragment = receiver as NotificationSettingsFragment
                val context = fragment.context
                if (context != null) {
                    val picker = createTimePicker(
                        context,
                        fragment.getString(R.string.settings_notifications__reminder__label__select_time),
                        startTime.milliseconds.inWholeHours.toInt(),
                        (startTime % 1.hours.inWholeMilliseconds).milliseconds.inWholeMinutes.toInt(),
                        bundle = Bundle(1)
                            .apply { putString("ARGS.notificationType", notificationType.name) },
                    )
                    picker.showSafely(fragment.childFragmentManager, "TAG.timePicker")
                }
                Unit
            }
            // Kinds 17 to 24 form identical pairs that differ only in receiver type, each
            // forwarding the context and URL to that screen's link handler.
            17 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupActivity).onLinkClick(context, url)
                Unit
            }
            18 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupActivity).onLinkClick(context, url)
                Unit
            }
            19 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupActivity2Control).openUrl(context, url)
                Unit
            }
            20 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupActivity2Control).openUrl(context, url)
                Unit
            }
            21 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupConsentActivity).openUrl(context, url)
                Unit
            }
            22 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupConsentActivity).openUrl(context, url)
                Unit
            }
            23 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupConsentActivityValueExchange).openUrl(context, url)
                Unit
            }
            24 -> {
                val context = p1 as Context
                val url = p2 as String
                (receiver as SignupConsentActivityValueExchange).openUrl(context, url)
                Unit
            }
            25 -> {
                val fromSleepGuideItem = p1 as ToolsGuideDataArticles
                val deepLink = p2 as String
                val activity = receiver as SleepGuideLandingActivity
                activity.openArticles(fromSleepGuideItem)
                // Both steps run on every call: the articles open first, then the deep link is
                // converted to a sleep-guide tag and opened.
                activity.openDestination(deepLink.asSleepGuideTag())
                Unit
            }
            26 -> {
                val asSleepGuideItem = p1 as CommunitySection
                val deepLink = p2 as String
                val activity = receiver as SleepGuideLandingActivity
                activity.openGroups(asSleepGuideItem)
                activity.openDestination(deepLink.asSleepGuideTag())
                Unit
            }
            27 -> {
                val curatedRead = p1 as DailyReads
                val i = p2 as Int
                val slug = curatedRead.slug
                val activity = receiver as StageDailyReadsActivity
                Logger.debug("StageDailyReadsActivity", null, DailyReadLogMessage(curatedRead, 1))
                // A null impressionTracker skips click tracking, but the read still opens below.
                activity.impressionTracker?.trackDailyReadClick(
                    curatedRead,
                    i,
                    activity.stageDay?.sapicsType,
                    activity.getRegistrationMode()?.mode,
                    activity.getRegistrationMode()?.subMode?.value,
                    "bc_us_app_daily_reads_this_weeks_reads",
                    DailyReadsCallback(activity, 3),
                )
                // An exhaustive when over ReadType yields the plain type name used in the card
                // request.
                val type = when (curatedRead.type) {
                    ReadType.DailyPost -> "DailyPost"
                    ReadType.Curated -> "Curated"
                    ReadType.Recommended -> "Recommended"
                }
                val request = CardRequest(type, i, stageDay = activity.stageDay)
                val cardViewModel = activity.viewModel
                val card = if (cardViewModel != null) {
                    // The card comes from the repository's cache by slug; with no view model or no
                    // cached card, null is passed on.
                    cardViewModel.repository.cardCache.cards[slug] as Card?
                } else {
                    null
                }
                IntentFactory.createReadIntent(
                    activity,
                    Read(curatedRead.contentId, slug, curatedRead.imageUrl),
                    request,
                    card,
                    curatedRead.metadata,
                )?.let(activity::startActivity)
                val registrationMode = activity.getRegistrationMode()
                if (registrationMode != null) {
                    // The last-read event is stamped with wall-clock time and saved only when both
                    // a registration mode and a view model exist.
                    val readEvent = ReadEvent(registrationMode.id, ReadSource.DailyReads, System.currentTimeMillis())
                    val viewModel = activity.viewModel
                    if (viewModel != null) {
                        viewModel.viewModelScope.launch { viewModel.saveLastRead(readEvent) }
                    }
                }
                Unit
            }
            28 -> {
                val curatedRead = p1 as DailyReads
                val i = p2 as Int
                val activity = receiver as StageDailyReadsActivity
                Logger.debug("StageDailyReadsActivity", null, DailyReadLogMessage(curatedRead, 0))
                // Impressions send only the sub mode, unlike clicks, which also send the stage
                // type and mode.
                activity.impressionTracker?.trackDailyReadImpression(
                    curatedRead,
                    i,
                    activity.getRegistrationMode()?.subMode?.value,
                    "bc_us_app_daily_reads_this_weeks_reads",
                    DailyReadsCallback(activity, 2),
                )
                Unit
            }
            else -> {
                // Any kind without a branch above, for example 9, lands here and must supply a
                // LoyaltyCharmType and a Boolean.
                val loyaltyCharm = p1 as LoyaltyCharmType
                val pointsEnabled = p2 as Boolean
                val activity = receiver as StageDailyReadsActivity
                Logger.debug("LoyaltyProgram.KickTracker", null, CharmLogMessage(loyaltyCharm, pointsEnabled, 3))
                // Checks run in the order ttc, pregnancy, baby, and a stage day matching none
                // falls back to "preg".
                val stage = when {
                    StageUtils.isTtc(activity.stageDay) -> "ttc"
                    StageUtils.isPregnancy(activity.stageDay) -> "preg"
                    StageUtils.isBaby(activity.stageDay) -> "baby"
                    else -> "preg"
                }
                // A missing stage day or sapicsType gives an empty content type.
                val contentType = activity.stageDay?.sapicsType.orEmpty()
                // The same metadata instance feeds both the click tracking and the dialog's
                // arguments, so both report identical metadata.
                val loyaltyTracking = LoyaltyTrackingMetadata(
                    "29da54c0c9d94b68864f608496df27d1",
                    "homescreen",
                    "",
                    stage,
                    "more_reads",
                    "",
                    "",
                    "",
                    contentType,
                )
                activity.trackClick(loyaltyCharm, loyaltyTracking)
                // With points enabled the info dialog is shown; otherwise the loyalty landing
                // opens on the MyPoints screen.
                if (pointsEnabled) {
                    val fragmentManager = activity.supportFragmentManager
                    // The dialog is shown only while the fragment manager can still commit, and
                    // only once, since an existing fragment with the same tag blocks a second.
                    if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                        fragmentManager.findFragmentByTag("LoyaltyProgramInfoDialog") == null
                    ) {
                        LoyaltyProgramInfoDialog().apply {
                            arguments = Bundle().apply {
                                putParcelable("ARGS.trackingMetadata", loyaltyTracking)
                            }
                        }.show(fragmentManager, "LoyaltyProgramInfoDialog")
                    }
                } else {
                    LoyaltyLandingActivity.createIntent(activity, LoyaltyScreen.MyPoints)
                        ?.let(activity::startActivity)
                }
                Unit
            }
        }
}
