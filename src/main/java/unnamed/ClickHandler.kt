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
 * One listener serves many click sites. kind picks the branch, and owner, firstArg and secondArg
 * are cast to that branch's types. If the types don't match, the click throws ClassCastException.
 * Kinds 15 and up (the consent SDK's preference-centre clicks) stand in ConsentPreferenceClickListener;
 * kind 4 (the ad SDK's companion image click) stands in NimbusCompanionClickListener.
 */
class ClickHandler(
    val owner: Any?,
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val holder = owner as CalendarItemViewHolder
                val textView = firstArg as TextView
                val callback = secondArg as (position: Int, title: String) -> Unit
                // A holder with no bound item ignores the click.
                val item = holder.item as CalendarBumpieItem?
                if (item != null) {
                    val position = item.position
                    // A null text becomes "", so the callback always gets a non-null title.
                    val title = textView.text?.toString().orEmpty()
                    callback.invoke(position, title)
                }
            }

            5 -> {
                val holder = owner as DailyReadsHolder
                val launchIntent = firstArg as (Intent?) -> Unit
                val showAll = secondArg as () -> Unit
                val item = holder.item as DailyReadsItem?
                if (item != null) {
                    val stage = item.stage
                    AnalyticsTracker.logEvent("daily_reads_cta_interaction") {
                        putString("daily_reads_cta_label", "unread_articles_card")
                        putString("daily_reads_cta_action", "launched_modal")
                    }
                    // The analytics event is logged before the launch. showAll runs after the
                    // intent is handed off.
                    launchIntent.invoke(StageDailyReadsActivity.createIntent(ViewHolders.getContext(holder), stage))
                    showAll.invoke()
                }
            }

            6 -> {
                val holder = owner as SkinTonePickerViewHolder
                val setTooltipData = firstArg as (TooltipType) -> Unit
                val startActivity = secondArg as (Intent?, List<Pair<View, String>?>) -> Unit
                val item = holder.item as InteractiveImageItem?
                if (item != null) {
                    // The tooltip is set before tracking and navigation. It is updated even if the
                    // launch is later dropped.
                    setTooltipData.invoke(TooltipType.SkinTone)
                    SectionAnalytics.trackSkinToneIcon(
                        ViewHolders.getContext(holder),
                        item.lifeStageId,
                        item.weekNumber,
                        item.pageId
                    )
                    val intent = StageDetailsInteractiveImageActivity.createIntent(
                        ViewHolders.getContext(holder),
                        item.lifeStageId,
                        item.weekNumber,
                        item.pageId,
                        item.navFrom,
                        item.navSubFrom,
                        DefaultMode,
                    )
                    // The transition pairs come from the same item, so shared-element names match
                    // the launched screen.
                    startActivity.invoke(intent, holder.getTransitionPairs(item) as List<Pair<View, String>?>)
                }
            }

        }
    }
}
