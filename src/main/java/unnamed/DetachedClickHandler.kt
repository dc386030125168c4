/*
 * Handles taps for several screens through one View.OnClickListener, where kind picks the
 * behaviour and owner, firstArg and secondArg are cast to the types that branch expects. A kind
 * paired with the wrong arguments therefore fails with a ClassCastException when the view is
 * clicked, not when the handler is built. The loyalty charm branches track the tap first, then
 * either show an info dialog or open the loyalty landing screen, and the other branches forward to
 * callbacks, claim or submit rewards, route promos, animate the kick button or toggle a hotspot.
 * State lives only in the four constructor fields, and each click reads current session and screen
 * state at that moment.
 */
package unnamed


import com.fenvetix.pregbaby.databinding.ActivityWebViewBinding
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import java.util.Objects

/**
 * Kinds of ClickHandler that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedClickHandler(
    val owner: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : View.OnClickListener {
    /**
     * All casts in a branch run before its first side effect, so a mismatched argument throws
     * before anything is logged, tracked or shown.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 handles the charm on a bumpie screen, with BumpiesData supplying the
                // opt-in flag.
                val fragment = owner as BumpiesFragment
                val answersBinding = firstArg as AnswersBinding
                val bumpies = secondArg as BumpiesData

                val loyaltyCharm = answersBinding.loyaltyCharm as LoyaltyCharmView
                val loyaltyCharmType = loyaltyCharm.loyaltyCharmType
                val isOptedIn = bumpies.isLoyaltyProgramUserOptedIn
                // The log is written before the context check below, so it appears even for a tap
                // that goes no further.
                Logger2.e("LoyaltyProgram.AddBumpie", null) {
                    "Charm clicked, type=$loyaltyCharmType, isOptedIn=$isOptedIn"
                }
                // A null context ends the click after the log but before tracking.
                val context = fragment.context ?: return
                // childFragmentManager throws when the fragment is not attached, so a detached
                // fragment ends the click quietly instead of crashing.
                val fragmentManager = runCatching { fragment.childFragmentManager }.getOrNull() ?: return
                val userProfile = UserSession.currentUser()
                // A missing profile and an unsupported mode both fall back to "preg".
                val stageName = when (userProfile?.mode) {
                    is PreconceptionWrapper -> "ttc"
                    is ChildWrapper -> "baby"
                    else -> "preg"
                }
                // The same metadata object is used both for tracking and as the dialog argument,
                // so the dialog carries exactly the values that were tracked.
                val trackingMetadata = LoyaltyTrackingMetadata(
                    "1bee525c22934d08b144012eaeb1d67a",
                    "tools",
                    "bumpie",
                    stageName,
                    "bumpie_gallery",
                    "",
                    "",
                    "",
                    null,
                )

                // Tracking runs before the branch, so it is recorded for opted-in users and others
                // alike.
                LoyaltyUtils.trackCharmClick(context, loyaltyCharmType, trackingMetadata)
                // Opted-in users get the info dialog, and everyone else is sent to the MyPoints
                // screen of the landing activity.
                if (isOptedIn) {
                    // The dialog is shown only when both checks on fragmentManager pass and E with
                    // the dialog tag returns null, so repeated taps add no second copy.
                    if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("LoyaltyProgramInfoDialog") == null) {
                        LoyaltyProgramInfoDialog().apply {
                            arguments = Bundle().apply {
                                putParcelable("ARGS.trackingMetadata", trackingMetadata)
                            }
                        }.show(fragmentManager, "LoyaltyProgramInfoDialog")
                    }
                } else {
                    // createIntent may return null; in that case the tap does nothing after
                    // tracking.
                    val intent = LoyaltyLandingActivity.createIntent(context, LoyaltyScreen.MyPoints)
                    if (intent != null) {
                        fragment.startActivity(intent)
                    }
                }
            }

            // Kind 2 reports the item's position with the current text of textView, and does
            // nothing when the holder has no item bound.
            2 -> {
                val holder = owner as FeedBumpieViewHolder
                val textView = firstArg as TextView
                val callback = secondArg as (position: Int, title: String) -> Unit
                val item = holder.item as FeedItemState2?
                if (item != null) {
                    val position = item.position
                    // A null text becomes an empty string through orEmpty, so the callback never
                    // receives a null title.
                    val title = textView.text?.toString().orEmpty()
                    callback.invoke(position, title)
                }
            }

            // Kind 3 follows kind 0, but it writes no log and takes its tracking data from
            // buildAnalyticsEvent instead of fixed metadata.
            3 -> {
                val fragment = owner as ChecklistDialogFragment2
                val rewardsBinding = firstArg as ActivityWebViewBinding
                val state = secondArg as ChecklistCharmState

                val loyaltyCharm = rewardsBinding.loyaltyCharm as LoyaltyCharmView
                val loyaltyCharmType = loyaltyCharm.loyaltyCharmType
                val isOptedIn = state.isOptedIn
                // A detached fragment returns here before any tracking or navigation.
                val context = fragment.context ?: return
                LoyaltyUtils.trackCharmClick(context, loyaltyCharmType, fragment.buildAnalyticsEvent())
                if (isOptedIn) {
                    val fragmentManager = fragment.childFragmentManager
                    // buildAnalyticsEvent is called a second time here, so the dialog receives its
                    // own object instead of the one passed to trackCharmClick.
                    val trackingMetadata = fragment.buildAnalyticsEvent()
                    if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("LoyaltyProgramInfoDialog") == null) {
                        LoyaltyProgramInfoDialog().apply {
                            arguments = Bundle().apply {
                                putParcelable("ARGS.trackingMetadata", trackingMetadata)
                            }
                        }.show(fragmentManager, "LoyaltyProgramInfoDialog")
                    }
                } else {
                    val intent = LoyaltyLandingActivity.createIntent(context, LoyaltyScreen.MyPoints)
                    if (intent != null) {
                        fragment.startActivity(intent)
                    }
                }
            }

            // Kind 8 logs the claim, tracks a redeem event, then asks the view model to claim the
            // reward.
            8 -> {
                val fragment = owner as RewardDetailsUnclaimedFragment
                val checkedUserInfo = firstArg as UserInfo2
                val reward = secondArg as LoyaltyReward2
                Logger2.e("LoyaltyProgram.RewardDetailsUnclaimed", null) {
                    "Reward claimed: profile=$checkedUserInfo, reward=$reward"
                }
                // Without a context the method returns before claimReward, so a detached fragment
                // neither tracks nor claims.
                val context = fragment.context ?: return
                // LoyaltyRewardStore.current() is read twice, once for the element id and once for
                // the widget context, so both come from the store as it is at the time of the tap.
                SnowplowManager.trackEvent(
                    context,
                    LoyaltyRewardStore.current().elementId,
                    "claim_and_use_points",
                    "n/a",
                    "redeem",
                    listOf("loyalty_rewards_details_modal"),
                    listOf(
                        ParamFactory.buildUserContext(UserSession.currentUser()),
                        LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)
                    )
                )
                // Claiming happens only after the Snowplow event has been sent.
                fragment.viewModel.value.claimReward(checkedUserInfo, reward)
            }

            // Kind 9 passes the user and reward straight to submitAddress, which does all of the
            // work.
            9 -> {
                val fragment = owner as FulfillmentAddressFragment
                val userInfo = firstArg as UserInfo2
                val reward = secondArg as LoyaltyReward2
                fragment.submitAddress(userInfo, reward)
            }

            // Kind 10 routes a promo tap, and does nothing when the holder has no item bound.
            10 -> {
                val holder = owner as FeedPromoViewHolder
                val function1 = firstArg as (String) -> Unit
                val openWebView = secondArg as (Intent?) -> Unit
                val item = holder.item as PromoFeedItem?
                if (item != null) {
                    val promo = item.promo
                    // clickCallback fires for every promo, before routing.
                    holder.clickCallback.invoke(promo)
                    val feedUrl = promo.targetUrl
                    val url2 = "babycenterpreg"
                    // The match is case-sensitive. A targetUrl containing "babycenterpreg" goes to
                    // function1; any other URL opens in WebViewActivity.
                    val isAppLink: Boolean = feedUrl.contains(url2, ignoreCase = false)
                    // For example, a targetUrl of "babycenterpreg/tools" goes to function1, while
                    // "BabyCenterPreg/tools" fails the case-sensitive check and opens in
                    // WebViewActivity.
                    if (isAppLink) {
                        function1.invoke(promo.targetUrl)
                    } else {
                        val context = ViewHolders.getContext(holder)
                        val url = promo.targetUrl
                        // The intent is handed to openWebView instead of being started here, so
                        // the caller decides how to launch it, and openWebView has to accept a
                        // null intent.
                        val intent = WebViewActivity.createWebViewIntent(
                            context,
                            url,
                            false,
                            pageName = "homescreen"
                        )
                        openWebView.invoke(intent)
                    }
                }
            }

            // Kind 11 forwards the question and the tapped answer to the holder's onAnswerClick.
            11 -> {
                val holder = owner as PollAnswerViewHolder
                val question = firstArg as Question
                val answer = secondArg as Answer5
                holder.onAnswerClick.invoke(question, answer)
            }

            // Kind 12 handles the kick button: it records or prompts first, then plays feedback
            // and ripple animations on every tap.
            12 -> {
                val holder = owner as ReactionHolder
                val logKickInSession = firstArg as (Int) -> Unit
                val showPopUp = secondArg as () -> Unit
                val item = holder.item as KickTrackerSessionControlItem?
                if (item?.session == null) {
                    logKickInSession(1)
                } else {
                    showPopUp()
                }

                val binding = holder.binding as ReactionBinding
                // Haptic feedback is given only on API 30 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    (binding.kickButton as ImageButton).performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                }

                // Running animations are reset first, so rapid taps restart the ripple from its
                // start.
                holder.resetAnimations()
                // Both ripples fade to zero over 1000 ms while growing, the inner one to 1.8 times
                // its size and the outer one to 1.4 times, so the inner ripple spreads further.
                binding.innerRipple.animate()
                    .setDuration(1000)
                    .alpha(0f)
                    .scaleX(1.8f)
                    .scaleY(1.8f)
                    .withEndAction {
                        // The end action puts scale back to 1 and alpha back to 1, so the next tap
                        // animates from a visible, full-size ripple.
                        binding.innerRipple.scaleX = 1f
                        binding.innerRipple.scaleY = 1f
                        binding.innerRipple.alpha = 1f
                    }
                    .start()

                binding.outerRipple.animate()
                    .setDuration(1000)
                    .alpha(0f)
                    .scaleX(1.4f)
                    .scaleY(1.4f)
                    .withEndAction {
                        binding.outerRipple.scaleX = 1f
                        binding.outerRipple.scaleY = 1f
                        binding.outerRipple.alpha = 1f
                    }
                    .start()
            }

            // Kind 13 handles a hotspot tap on the interactive image, tracking it and then
            // toggling which hotspot is active.
            13 -> {
                val activity = owner as StageDetailsInteractiveImageActivity
                val hotspot = firstArg as ActiveHotspot
                val imageView = secondArg as ImageView

                val currentImage = activity.getCurrentImage()
                // Tracking needs the current image. The mode below changes even when no image is
                // available.
                if (currentImage != null) {
                    val context = imageView.context
                    val lifeStageId = currentImage.lifeStageId
                    val week = currentImage.week
                    val pageId = currentImage.pageId

                    // The event is labelled with the hotspot title and uses ids derived from the
                    // image's life stage, week and page.
                    SnowplowManager.trackEvent(
                        context,
                        SectionAnalytics.getBodyPartId(lifeStageId),
                        "sheet_hotspot",
                        "n/a",
                        hotspot.title,
                        listOf(SectionAnalytics.getPartName(lifeStageId)),
                        listOf(
                            ParamFactory.buildUserContext(UserSession.currentUser()),
                            SectionAnalytics.buildStageEvent(context, lifeStageId, week, pageId, "")
                        )
                    )
                }
                // The mode is read just before setMode, so the toggle compares against the hotspot
                // that is active at the time of the tap.
                val mode = activity.currentMode
                // Tapping the hotspot that is already active clears it with Hotspots(null). Any
                // other tap makes the tapped hotspot active.
                activity.setMode(if (mode is Hotspots && mode.activeHotspot == hotspot) {
                    Hotspots(null)
                } else {
                    Hotspots(hotspot)
                })
            }

            // Kind 14 matches kind 11 but carries a Poll and an Answer to the holder's
            // onAnswerClick.
            14 -> {
                val holder = owner as PollQuestionViewHolder
                val question = firstArg as Poll
                val answer = secondArg as Answer
                holder.onAnswerClick.invoke(question, answer)
            }
            else -> throw IllegalStateException("DetachedClickHandler: no kind " + kind)
        }
    }
}
