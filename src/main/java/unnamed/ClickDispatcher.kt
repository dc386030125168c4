/*
 * Handles a click by branching on kind, casting target and payload to the types that branch
 * expects, and then either passing data from a bound item to a callback or opening a screen or
 * dialog itself. Most branches read the holder's item with a nullable cast and skip the callback
 * when that item is null. If the kind, target and payload don't match, the cast throws a
 * ClassCastException. An unlisted kind throws IllegalStateException, so the creator of each
 * dispatcher must pair them correctly.
 */
package unnamed

import unnamed.Promotion.Info

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.viewModelScope
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.article.ArticleFragment
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.tools.babynames.landing.BabyNamesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.launch

/** Click listener whose [kind] selects which handler runs for [target] and [payload]. */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * No branch reads the clicked view; every input comes from target and payload.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Tags a home screen tap for adding a note, using the calendar page's content and user
            // segment keys, then runs the action.
            1 -> {
                val holder = target as ModuleViewHolder
                val action = payload as () -> Unit
                (holder.item as CalendarPageNoteItem?)?.let { noteItem ->
                    val page = noteItem.calendarPage
                    LocalyticsTracker.tagHomeScreenTap(
                        "Notes",
                        "Add note",
                        page.contentSegment.key,
                        page.userSegment.key,
                        "N/A",
                        "N/A",
                        "N/A",
                        "N/A"
                    )
                }
                // The action runs after tagging and still runs when the holder has no note item.
                action()
            }
            // Gets the callback from the holder's supplementalData, then passes it the promotion
            // and that promotion's url.
            2 -> {
                val holder = target as ModuleViewHolder
                val item = payload as Info
                (holder.supplementalData as (Info?, String?) -> Unit).invoke(item, item.url)
            }
            // Reloads the article, using the payload view only for its context; a null viewModel
            // makes the click do nothing.
            4 -> {
                val holder = target as ArticleFragment
                val context = (payload as View).context
                val viewModel = holder.viewModel
                if (viewModel != null) {
                    // The screen's article request, loaded again even when it is the one shown.
                    val feed = holder.createRenderer(context)
                    // Launching in viewModelScope ties the load to the view model, so the load is
                    // cancelled when that view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.loadArticle(feed, true)
                    }
                }
            }
            // Nothing is delivered when the item is null or the card has no name.
            6 -> {
                val holder = target as BabyNameViewHolder
                val nameClickListener = payload as (BabyName) -> Unit
                (holder.item as BabyNameCard?)?.name?.let { name ->
                    nameClickListener(name)
                }
            }
            // For a loyalty charm click, both branches record the same click first. Users who
            // opted in get the info dialog, and all other users get the landing screen at
            // MyPoints.
            7 -> {
                val activity = target as BabyNamesActivity
                val model = payload as BabyNamesGameData

                val loyaltyCharmType = activity.binding.loyaltyCharm.loyaltyCharmType
                val isLoyaltyUser = model.isLoyaltyProgramUserOptedIn
                Logger2.log("LoyaltyProgram.BabyNamesGame", null) { "loyalty charm clicked: userType=$loyaltyCharmType isLoyaltyProgramOptedIn=$isLoyaltyUser" }
                // Turns the saved gender filter into a lowercase tracking value, so Gender2.Both
                // becomes "both". The when covers all three values.
                val gender = when (BabyNameFilters.genderFilter(activity.prefs)) {
                    Gender2.Boy -> "boy"
                    Gender2.Girl -> "girl"
                    Gender2.Both -> "both"
                }
                // Builds the metadata once and uses it for both the tracking call and the dialog
                // arguments.
                val trackingMetadata = LoyaltyTrackingMetadata(
                    "2bcbde5dd5574df8b63cfe04f027b1ab",
                    "tools",
                    gender,
                    "baby_names",
                    "baby_name_recommendations",
                    "baby_name_recommendations",
                    "",
                    "",
                    null
                )
                when {
                    isLoyaltyUser -> {
                        LoyaltyUtils.trackCharmClick(
                            activity,
                            loyaltyCharmType,
                            trackingMetadata
                        )

                        val fragmentManager = activity.supportFragmentManager
                        // DialogFragment.show commits a transaction, and that throws once state is
                        // saved. The tag lookup stops a fast double tap from stacking a second
                        // dialog.
                        if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved &&
                            fragmentManager.findFragmentByTag("LoyaltyProgramInfoDialog") == null
                        ) {
                            // Passes the metadata as a fragment argument, so it stays with the
                            // dialog when the fragment is recreated.
                            val bundle = Bundle().apply {
                                putParcelable("ARGS.trackingMetadata", trackingMetadata)
                            }
                            LoyaltyProgramInfoDialog().apply {
                                arguments = bundle
                            }.show(fragmentManager, "LoyaltyProgramInfoDialog")
                        }
                    }
                    else -> {
                        LoyaltyUtils.trackCharmClick(
                            activity,
                            loyaltyCharmType,
                            trackingMetadata
                        )

                        // createIntent may return null, and in that case no activity starts.
                        LoyaltyLandingActivity.createIntent(activity, LoyaltyScreen.MyPoints)?.let { intent ->
                            activity.startActivity(intent)
                        }
                    }
                }
            }
            // Kinds 11 to 14 each call the listener with a charm type and a flag from the bound
            // item. They differ only in where the charm view and the flag come from. Here the flag
            // is the item's isOptedIn.
            11 -> {
                val holder = target as HomeModuleViewHolder
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                (holder.item as BumpieCreateWithPreviousItem?)?.let { item ->
                    listener((holder.loyaltyCharmView as LoyaltyCharmView).loyaltyCharmType, item.isOptedIn)
                }
            }
            // Here the charm view is delegateType and the flag is the list item's isActive.
            12 -> {
                val holder = target as ModuleViewHolder
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                (holder.item as ListItem?)?.let { item ->
                    listener(
                        (holder.delegateType as LoyaltyCharmView).loyaltyCharmType,
                        item.isActive
                    )
                }
            }
            // Here the target is a fragment that holds the charm view directly, and the flag comes
            // from the bumpie state's isOptedIn.
            13 -> {
                val holder = target as BumpieFragment
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                (holder.item as BumpieState2?)?.let { bumpieState ->
                    listener(holder.charmView.loyaltyCharmType, bumpieState.isOptedIn)
                }
            }
            // Here the flag is the keyed value's secondFlag.
            14 -> {
                val holder = target as HomeModuleViewHolder
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                (holder.item as KeyedValue?)?.let { item ->
                    listener(
                        (holder.loyaltyCharmView as LoyaltyCharmView).loyaltyCharmType,
                        item.secondFlag
                    )
                }
            }
            // Here the holder's callback gets the promotion and its url.
            18 -> {
                val holder = target as PromotionInfoRowHolder
                val item = payload as Info
                // Unlike most branches, this one doesn't check for a null item; the callback
                // always runs.
                holder.onInfoClick.invoke(item, item.url)
            }
            // Always passes PickTopicsButton as the entry point, and does nothing when the item or
            // its content is null.
            23 -> {
                val holder = target as HomefeedModuleViewHolder
                val openInterestsButtonListener = payload as (ContentCollectionData, InterestsEntryPoint) -> Unit
                (holder.item as AllTopicsItem?)?.content?.let { content ->
                    openInterestsButtonListener(content, InterestsEntryPoint.PickTopicsButton)
                }
            }
            // Passes the contraction wrapped by the list item; a null item means no call.
            25 -> {
                val holder = target as ItemViewHolder3
                val editMessagesClickListener = payload as (Contraction) -> Unit
                (holder.item as ContractionListItem?)?.let { contractionItem ->
                    editMessagesClickListener(contractionItem.contraction)
                }
            }
            else -> throw IllegalStateException("ClickDispatcher: no kind " + kind)
        }
    }
}
