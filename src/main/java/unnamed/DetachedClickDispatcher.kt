/*
 * Routes a click to one of many handlers chosen by the integer kind, casting target to a holder or
 * fragment and payload to a callback or item whose types depend on that kind. Most branches read
 * the holder's current item, cast it to the item type expected for the kind, and call the payload
 * callback only when that item, and sometimes a field inside it, is non-null. A target or payload
 * that does not match its kind throws ClassCastException at the cast, before any callback runs.
 * Branches that open screens build an Intent and hand it to the callback instead of starting an
 * activity. Every kind without its own branch falls into the final branch.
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

/**
 * Kinds of ClickDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedClickDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnClickListener {

    /**
     * The view argument is read only by kind 16, for its context; other branches take a context
     * from the holder or need none.
     */
    override fun onClick(view: View) {
        when (kind) {
            // A null item does nothing, but a non-null item of another type throws at the cast
            // instead of being skipped.
            0 -> {
                val holder = target as DailyReadsHolder
                val action = payload as (User2) -> Unit
                (holder.item as AddChildItem?)?.child?.let { child ->
                    action(child)
                }
            }
            3 -> {
                val holder = target as LoyaltyCharmRowHolder
                // The charm type comes from the row's charm view and the opt-in flag from the
                // bound item, so nothing is sent while the row has no item.
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                holder.item?.let { item ->
                    listener(
                        holder.charmView.loyaltyCharmType,
                        item.isOptedIn
                    )
                }
            }
            5 -> {
                val holder = target as ItemViewHolder3
                // The third callback argument is always null from this branch.
                val listener = payload as (SignIn, BuyingCodeTracking?, Boolean?) -> Unit
                (holder.item as SignInItem?)?.let { signInItem ->
                    listener(signInItem.signIn, signInItem.tracking, null)
                }
            }
            8 -> {
                val holder = target as CardViewHolder
                // The callback receives the item's image list with its title, which may be null.
                val listener = payload as (List<*>, String?) -> Unit
                (holder.item as BabySizeImagesItem2?)?.let { imagesItem ->
                    listener(imagesItem.images, imagesItem.title)
                }
            }
            9 -> {
                val holder = target as BaseViewHolder
                val subscribeClickListener = payload as (Newsletter) -> Unit
                (holder.item as NewsletterItem?)?.newsletter?.let { newsletter ->
                    subscribeClickListener(newsletter)
                }
            }
            10 -> {
                val holder = target as CardViewHolder
                // The callback receives the bookmark item's content field, not the item itself.
                val bookmarkListener = payload as (Bookmark) -> Unit
                (holder.item as BookmarkItem?)?.let { bookmarkItem ->
                    bookmarkListener(bookmarkItem.content)
                }
            }
            15 -> {
                // Unlike most branches, this one reads no item: the week comes from the binding.
                val holder = target as BumpiesFragment
                val binding = payload as LayoutBinding3
                val option = binding.content as LayoutBinding2
                // The first view's tag must be an Int, or the click throws; for example a tag of
                // 12 becomes selectWeekAndPick(12, MediaSource2.All).
                val span = (option.firstView as Button).tag as Int
                val host = holder.host
                // With no host attached, the click is dropped without any error.
                if (host != null) {
                    host.selectWeekAndPick(
                        span,
                        MediaSource2.All
                    )
                }
            }
            16 -> {
                val holder = target as ItemViewHolder3
                // The Intent is built from the clicked view's context and the bumpie's user, child
                // and bumpie ids; the callback decides whether to launch it.
                val listener = payload as (Intent) -> Unit
                (holder.item as CalendarBumpieItem?)?.bumpie?.let { bumpie ->
                    listener(
                        BumpieDetailsActivity.createIntent(
                            view.context,
                            bumpie.userId,
                            bumpie.childId,
                            bumpie.id
                        )
                    )
                }
            }
            17 -> {
                val holder = target as DailyReadsHolder
                val launchKickTrackerListener = payload as (Intent) -> Unit
                // createIntent can return null; then neither the tracking call nor the callback
                // happens.
                KickTrackerActivity.createIntent(ViewHolders.getContext(holder))?.let { intent ->
                    LocalyticsTracker.tagToolTap("", "Kick tracker", false)
                    // Tracking is tagged before the callback runs, so the tap is recorded even if
                    // the callback throws.
                    launchKickTrackerListener(intent)
                }
            }
            19 -> {
                val holder = target as UserActionRowHolder
                // Here the callback lives on the holder and the payload supplies the action to
                // pass, the reverse of most other branches.
                val item = payload as UserActionItem
                (holder.onUserAction as (SuperMooViewModel.UserAction) -> Unit).invoke(item.action)
            }
            20 -> {
                val holder = target as LoyaltyHeaderRowHolder
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                // Same as kind 3, except that the charm type is read from the holder's
                // loyaltyCharm view.
                holder.item?.let { item ->
                    listener(
                        holder.loyaltyCharm.loyaltyCharmType,
                        item.isOptedIn
                    )
                }
            }
            21 -> {
                val holder = target as OptionMenuViewHolder
                // Only a non-null option reaches the listener.
                val listener = payload as (Option6) -> Unit
                (holder.item as OptionMenuItem?)?.option?.let { option ->
                    listener(option)
                }
            }
            22 -> {
                val holder = target as CardViewHolder2
                // A null item or a null card means no call.
                val listener = payload as (CardContent) -> Unit
                (holder.item as CardState?)?.card?.let { card ->
                    listener(card)
                }
            }
            24 -> {
                val holder = target as PdfViewHolder
                // As with kind 19, the callback comes from the holder; it is invoked with item.pdf
                // even when that value is null.
                val item = payload as PdfItem
                (holder.onPdfClick as (Any?) -> Unit).invoke(item.pdf)
            }
            26 -> {
                val holder = target as ReactionHolder
                val listener = payload as (DailyInsight, Map<View, String>) -> Unit
                // The binding is cast before the item check, so a wrong binding type throws even
                // when there is no item.
                // The daily insight card's binding (DispatchFunction kind 26): its title, description
                // and footer title text views are the second to fourth children.
                val binding = holder.viewBinding as LayoutBinding
                (holder.item as DailyInsightItem?)?.dailyInsight?.let { dailyInsight ->
                    val entry1 = binding.secondChild to (binding.secondChild as MaterialTextView).transitionName
                    // Each entry maps a view to its own transition name, so the map has one key
                    // per child view.
                    val entry2 = (binding.thirdChild as View) to (binding.thirdChild as MaterialTextView).transitionName
                    val entry3 = (binding.fourthChild as View) to (binding.fourthChild as MaterialTextView).transitionName
                    // The callback receives the insight together with the three view-to-name pairs
                    // for the title, description and footer title.
                    listener(dailyInsight, mapOf(entry1, entry2, entry3))
                }
            }
            27 -> {
                val holder = target as LabelBinder
                // The callback receives the item's request and size fields, either of which may be
                // null.
                val listener = payload as (ToolsLanding?, ToolAssets?) -> Unit
                (holder.item as RequestKey?)?.let { landingItem ->
                    listener(landingItem.request, landingItem.size)
                }
            }
            28 -> {
                val holder = target as DailyReadsCarouselViewHolder
                val listener = payload as (Intent) -> Unit
                (holder.item as DailyReadsCarouselItem?)?.let { carouselItem ->
                    carouselItem.contentItem.let { contentItem ->
                        AnalyticsTracker.logEvent("daily_reads_cta_interaction") { attributes ->
                            attributes[AnalyticsTracker.TAG_DAILY_READS_CTA_METRIC] = "Interaction"
                        }
                        // The event is logged before the Intent is built, using the holder's
                        // context and the carousel item's content item.
                        listener.invoke(StageDailyReadsActivity.createIntent(ViewHolders.getContext(holder), contentItem))
                    }
                }
            }
            else -> {
                // Any kind not matched above, for example 1 or 4, lands here and must carry a
                // carousel holder and a two-argument loyalty callback.
                val holder = target as DailyReadsCarouselViewHolder
                val listener = payload as (LoyaltyCharmType, Boolean) -> Unit
                (holder.item as DailyReadsCarouselItem?)?.let { item ->
                    listener(
                        (holder.binding.loyaltyCharm as LoyaltyCharmView).loyaltyCharmType,
                        item.isOptedIn
                    )
                }
            }
        }
    }
}
