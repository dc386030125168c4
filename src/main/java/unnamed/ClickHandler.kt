package unnamed


import com.fenvetix.pregbaby.databinding.ActivityWebViewBinding
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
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
 * kind 4 (the ad SDK's companion image click) stands in NimbusCompanionClickListener. Kind 7 is a
 * logged symptom's read-more link (SymptomNoteViewHolder).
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
                // The bumpie row's holder: any list holder, whose bound item is the bumpie.
                val holder = owner as BaseViewHolder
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
                // The daily reads row (list or carousel form) carries the stage its reads are for.
                val item = holder.item
                if (item != null) {
                    val stage = when (item) {
                        is DailyReadsListItem -> item.contentItem
                        is DailyReadsCarouselItem -> item.contentItem
                        else -> null
                    }
                    FirebaseAnalytics.getInstance(ViewHolders.getContext(holder)).logEvent(
                        "daily_reads_cta_interaction",
                        Bundle().apply {
                            putString("daily_reads_cta_label", "unread_articles_card")
                            putString("daily_reads_cta_action", "launched_modal")
                        }
                    )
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
                    // The image shows the baby or the body; only those images are interactive.
                    val part = if (item.imageType == ImageType.Body) BodyPart.Body else BodyPart.Baby
                    SectionAnalytics.trackSkinToneIcon(
                        ViewHolders.getContext(holder),
                        part,
                        item.imageId,
                        item.stage
                    )
                    // The skin tone picker opens the image screen on its panel, where the tones
                    // are chosen.
                    val intent = AppUtils2.createImageIntent(
                        ViewHolders.getContext(holder),
                        item.stage,
                        item.imageId,
                        part,
                        item.images.filterIsInstance<SelectedImage>(),
                        item.captions.filterIsInstance<Hotspot>().map { ActiveHotspot(it.caption.orEmpty(), it.x.toFloat(), it.y.toFloat()) },
                        Panel,
                    )
                    // The transition pairs come from the same item, so shared-element names match
                    // the launched screen.
                    startActivity.invoke(intent, holder.getTransitionPairs(item) as List<Pair<View, String>?>)
                }
            }

            7 -> {
                val holder = owner as SymptomNoteViewHolder
                val item = firstArg as LoggedSymptomItem
                val loggedSymptomId = secondArg as String
                val logSymptomNoteDelegate = holder.onNoteClick
                val context = holder.itemView.context
                logSymptomNoteDelegate.invoke(
                    context,
                    item.symptomItem,
                    item.symptomPostLoggingAssurancesEntry,
                    loggedSymptomId,
                )
            }

        }
    }
}
