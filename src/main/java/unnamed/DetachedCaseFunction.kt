/*
 * DetachedCaseFunction is a no-argument function whose invoke picks one body by kind and casts the
 * two stored values to the types that body expects. Most bodies only build a log message string
 * from the two values. A few act on views instead: setting elevation from scroll state, choosing
 * the charm text, scrolling the offers list to one offer, or fading in the promo image; one runs a
 * regex search. Nothing is cached, so each invoke reads the values' current state and repeats the
 * work.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField


import android.content.Context
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * Kinds of CaseFunction that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCaseFunction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Any?> {

    /**
     * The argument order differs from the primary constructor: the text becomes the second value.
     */
    constructor(text: String, first: Any?, kind: Int) : this(kind, first, text)

    /**
     * Kinds 1, 2, 9, 14, 15, 21 and 23 to 25 have no branch, nor does any negative kind or any
     * kind above 28, so invoking them throws IllegalStateException.
     */
    override fun invoke(): Any? =
        when (kind) {
        0 -> uploadErrorMessage()
        3 -> updateElevation()
        4 -> charmText()
        5 -> cachedProfileMessage()
        6 -> claimSuccessMessage()
        7 -> uploadResultMessage()
        8 -> prioritySyncMessage()
        10 -> imageSelectedMessage()
        11 -> saveMemoryNoteMessage()
        12 -> milestoneSelectedMessage()
        13 -> menuProviderMessage()
        16 -> fieldMismatchMessage()
        17 -> consentMismatchMessage()
        18 -> scrollToOffer()
        19 -> unknownOfferMessage()
        20 -> consentChangeMessage()
        22 -> findMatch()
        26 -> contentItemViewedMessage()
        27 -> storiesFeedErrorMessage()
        28 -> loadPromoImage()
        else -> throw IllegalStateException("DetachedCaseFunction: no kind " + kind)
    }

    /**
     * first must be a Uri and second a String. Any other types throw ClassCastException before the
     * message is built.
     */
    private fun uploadErrorMessage(): Any? {
        val uri1 = first as Uri
        val uri2 = second as String
        return "Cannot upload image $uri1 to $uri2"
    }

    /**
     * View-acting kinds return Unit, while message kinds return the built string.
     */
    private fun updateElevation(): Any? {
        val recyclerViewScrollElevationHandler = first as ScrollElevationHandler
        val context = second as Context
        // Shows a 15dp elevation while the list can still scroll down, and 0 once it reaches the
        // bottom.
        recyclerViewScrollElevationHandler.elevatedView.elevation = if (recyclerViewScrollElevationHandler.scrollingView.canScrollVertically(1)) CommonUtils2.dpToPxFloat(15.0f, context) else 0.0f
        return Unit
    }

    private fun charmText(): Any? {
        val loyaltyCharmView = first as LoyaltyCharmView
        val context = second as Context
        // The remote value must be a non-null String, or the cast throws.
        val value = loyaltyCharmView.remoteConfig.charmText.value as String
        // A blank or whitespace-only remote value falls back to the default charm text.
        return if (value.trim().isNotEmpty()) value else context.getString(R.string.loyalty_program__charm__text_copy__default)
    }

    private fun cachedProfileMessage(): Any? {
        // Both values may be null, and each then appears as null in the message.
        val userInfo = first as UserInfo2?
        val str2 = second as String?
        return "isCachedProfileResultValid: cachedProfile=$userInfo, userId=$str2"
    }

    private fun claimSuccessMessage(): Any? {
        // Only the claimed info may be null. The reward must be present, or the cast throws.
        val parcelableModel = first as ParcelableModel?
        val loyaltyReward = second as LoyaltyReward
        return "onClaimSuccess: claimedInfo=$parcelableModel, reward=$loyaltyReward"
    }

    private fun uploadResultMessage(): Any? {
        val loyaltyRewardEvent = first as LoyaltyRewardEvent
        // Any type argument of ApiResult is accepted. The result is printed with its own toString.
        val apiResult = second as ApiResult<*>
        return "-- upload result for event type: ${loyaltyRewardEvent.type} is $apiResult"
    }

    private fun prioritySyncMessage(): Any? {
        // Both the sync status and the child id may be null.
        val eventSyncStatus = first as EventSyncStatus?
        val l = second as Long?
        return "\tprioritySyncType=$eventSyncStatus, priorityChildId=$l"
    }

    private fun imageSelectedMessage(): Any? {
        val uri = first as Uri
        val memoriesActivity = second as MemoriesActivity
        // The selected milestone is read when invoke runs, not when this function is built.
        return "onImageSelected: $uri, for milestone ${memoriesActivity.selectedMilestone}"
    }

    private fun saveMemoryNoteMessage(): Any? {
        val str2 = second as String
        // The memory may be null and is then printed as null. The note string must not be null.
        val memory = first as Memory2?
        return "onSaveMemoryNote: $str2 -> $memory"
    }

    private fun milestoneSelectedMessage(): Any? {
        val milestone = first as Milestone
        val memory = second as Memory2
        return "onMilestoneSelected: $milestone -> $memory"
    }

    private fun menuProviderMessage(): Any? {
        val baseFragment = first as BaseFragment
        // For example, z = true logs "isVisible: false".
        val z = second as Boolean
        // The value logged as isVisible is the negation of the flag.
        return "registerMenuProvider: ${baseFragment.javaClass.simpleName} isVisible: ${!z}"
    }

    private fun fieldMismatchMessage(): Any? {
        val view = first as View
        val customField1 = second as OfferCustomField
        val tag = view.tag
        // A view with no tag prints null on the left side.
        return "validateAndSubmitOffer: inconsistency, view.tag != offer.field: $tag != $customField1"
    }

    private fun consentMismatchMessage(): Any? {
        val view = first as View
        val consent = second as Consent
        val tag = view.tag
        return "validateConsents: inconsistency, view.tag != offer.consent: $tag != $consent"
    }

    private fun scrollToOffer(): Any? {
        val offersActivity = first as OffersActivity
        // second must hold a Long, because an Int value fails the cast. For example, with items
        // [card for offer 5, list item for offer 9] and offerId 9, index is 1: the app bar
        // collapses with animation and the list scrolls smoothly to position 1.
        val offerId = second as Long
        val listAdapter = offersActivity.listAdapter
        // Matches both list and card items by offer id. The result is -1 when the adapter or list
        // is null, or when no item matches.
        val index = listAdapter?.currentList?.indexOfFirst { item ->
            if (item is OfferListItem) item.offer.id == offerId else item is OfferCardItem && item.offer.id == offerId
        } ?: -1
        // The index is logged even when it is -1, before the check below.
        FinderLogger.debug("OffersActivity", null) {
            "scrollToOffer: offerId=$offerId, index=$index"
        }
        // Collapses the app bar and scrolls only when the offer was found.
        if (index != -1) {
            (offersActivity.binding.secondView as AppBarLayout).setExpanded(false, true)
            (offersActivity.binding.firstView as RecyclerView).smoothScrollToPosition(index)
        }
        return Unit
    }

    private fun unknownOfferMessage(): Any? {
        val leadGenOffer1 = first as LeadGenOffer
        val offersTrackingState = second as OffersTrackingState
        // The message lists every key in the tracking data, which helps show why the offer was not
        // among them.
        return "onTrackingDataUpdate: unknown offer - ${leadGenOffer1.id}, all - ${offersTrackingState.trackingData.keys}"
    }

    private fun consentChangeMessage(): Any? {
        // A non-null group wins over the sdk. For example, group A with sdk B gives
        // "consentChangeBroadcastReceiver: group=A", and two nulls give
        // "consentChangeBroadcastReceiver: unsupported".
        val group = first as ConsentGroup?
        val sdk = second as ConsentSdk?
        return StringBuilder("consentChangeBroadcastReceiver: ").append(if (group != null) "group=$group" else if (sdk != null) "sdk=$sdk" else "unsupported").toString()
    }

    private fun findMatch(): Any? {
        val regex = first as Regex
        val charSequence = second as CharSequence
        // Searches from the start. The result is null when nothing matches.
        return regex.find(charSequence, 0)
    }

    private fun contentItemViewedMessage(): Any? {
        val story = first as Story
        val storyAnalyticsEvent = second as StoryAnalyticsEvent
        return "onContentItemViewed: storyId=" + story.id + ", internalPageId=" + storyAnalyticsEvent.internalPageId
    }

    private fun storiesFeedErrorMessage(): Any? {
        // A null request prints as [null] inside the brackets.
        val storiesRequest = first as StoriesRequest?
        val apiResult2 = second as ApiResult<*>
        return "\t- [$storiesRequest] downloadStoriesHomeFeed: error=$apiResult2"
    }

    private fun loadPromoImage(): Any? {
        val discoverPromoFragment1 = first as DiscoverPromoFragment
        val checkboxBinding1 = second as DiscoverPromoBinding
        // The binding's footer must be a ShapeableImageView, or the cast throws.
        val imageView = checkboxBinding1.footer as ShapeableImageView
        // Fades the image in. The LazyInvoker receives the fragment and binding.
        DiscoverPromoFragment.fadeIn(imageView, LazyInvoker(discoverPromoFragment1, checkboxBinding1))
        return Unit
    }

}
