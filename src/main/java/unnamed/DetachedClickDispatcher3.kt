/*
 * Routes a view click to one handler chosen by the action index, casting the captured target to
 * the type that branch expects. Branches forward a bound list item to its holder's click method,
 * close a dialog, fragment host or activity, scroll the home screen back to the top and log an
 * event, reload daily reads, or start a coroutine on a view model's scope. Each branch reads only
 * its own target's state at click time, so an instance keeps no state between clicks.
 */
package unnamed


import com.fenvetix.pregbaby.ui.nav.notification.NotificationViewHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.appwidget.tool.ToolAppWidgetProviderSmall
import com.fenvetix.pregbaby.appwidget.tool.ToolWidgetConfigActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseImagePickerActivity
import com.fenvetix.pregbaby.ui.nav.signup.ResetPasswordConfirmationActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared click listener: the action index selects which handler runs for the target.
/**
 * Kinds of ClickDispatcher3 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedClickDispatcher3(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Each action index expects its own target type, so pairing an index with the wrong target
     * throws ClassCastException. Any index above 28 falls into the last branch (the media player
     * control and password toggle clicks R8 merged in here stand as PlayerControlClickListener and
     * PasswordToggleClickListener).
     */
    override fun onClick(v: View?) {
        // Any index without its own branch, such as 2, 24 or 27, also reaches the else branch and
        // needs a PafAddressBottomSheet target.
        when (action) {
            // A holder with no wrapper, or a wrapper with a null item, makes the click do nothing.
            0 -> { val vh = target as NotificationViewHolder; val i = (vh.wrapper as NotificationWrapper?)?.item; if (i != null) vh.onItemClick(i) }
            1 -> { (target as LoyaltyRewardOutOfStockDialogFragment).dismiss() }
            // When pendingAction is null the click does nothing.
            9 -> { (target as PendingActionHolder).pendingAction?.run() }
            14 -> { val a = target as ResetPasswordConfirmationActivity; a.finish() }
            // The app bar is expanded before the list scrolls to position 0, so the header shows
            // again along with the first row.
            15 -> { val vh = target as StickyWeekHeader; vh.appBarLayout.setExpanded(true); vh.recyclerView.scrollToPosition(0)
            val fragment = vh.lifecycleOwner; val preg = fragment.getPregnancyWeek().toString()
            // Both weeks are turned into strings before being packed into EventParamsLambda kind
            // 27 with the stage week first.
            val stage = fragment.getStageWeek().toString(); AnalyticsTracker.trackEvent("Home_Screen_Tap", EventParamsLambda(27, stage, preg)) }
            // The click goes through only when the bound item is a SearchResultArticleItem with a
            // non-null key.
            16 -> { val vh = target as ArticleCardHolder; val item = vh.item as SearchResultArticleItem?; val data = item?.key; if (data != null) vh.onArticleClick(data) }
            17 -> { val activity = target as StageDailyReadsActivity
            activity.loadReads(true) }
            18 -> { val activity = target as StageDetailsActivity
            // Without a view model nothing happens; the stage day is read at click time and handed
            // to SuspendTaskLambda kind 19 on the view model's scope.
            activity.viewModel?.let { vm -> val stageDay = activity.getStageDay(); vm.viewModelScope.launch(block = SuspendTaskLambda(vm, stageDay, null, 19)) } }
            // The button's current label text is what gets passed on.
            19 -> { val vh = target as KickCounterViewHolder; vh.onMovementCleared((vh.binding.actionButton as MaterialButton).text.toString()) }
            20 -> { val vh = target as StickerHolder; val sticker = vh.item; if (sticker != null) vh.onStickerClick(sticker) }
            21 -> { val frag = target as DiscoverPromoFragment; val activity = frag.host
            // A fragment with no host does nothing; otherwise the host must be a StoriesActivity,
            // which finishes with RESULT_OK and an empty Intent.
            if (activity != null) with(activity as StoriesActivity) { setResult(Activity.RESULT_OK, Intent()); finish() } }
            22 -> { (target as StoryVideoFragment).trackVideoView() }
            23 -> { val activity = target as TimelapseCreateActivity
            // takeIf turns an empty selection into null, so nothing is saved or launched when no
            // media is picked.
            val medias = activity.selectedMedia.takeIf { it.isNotEmpty() }
            if (medias != null) { val path = activity.sourcePath.value; if (path != null) {
            val timelapseId = activity.timelapseId.value; val title = activity.binding.titleInput.text?.toString()
            val repeat = activity.binding.repeatSwitch.isChecked; val reverse = activity.binding.reverseSwitch.isChecked
            // The title and switch states are saved before the view model is checked, so they are
            // stored even when no job starts.
            activity.prefs.bumpieTimelapseConfig.writePref(UserPreferences(title, repeat, reverse))
            // The job runs on Dispatchers.IO combined with the view model's launchContext.
            val vm = activity.viewModel; if (vm != null && medias.isNotEmpty()) vm.viewModelScope.launch(Dispatchers.IO + vm.launchContext, block = CreateTimelapseJob(vm, title, medias, reverse, repeat, path, timelapseId, null)) } } }
            // The tertiary value is the file and the primary value is the callback that receives
            // it; a null file skips the call.
            25 -> { val vh = target as LabelBinder; (vh.tertiary as TimelapseFile?)?.let { (vh.primary as (TimelapseFile) -> Unit).invoke(it) } }
            // Both the bound item and its type must be non-null before onToolSelected runs.
            26 -> { val vh = target as ToolInfoHolder; val item = vh.item; if (item != null) item.type?.let { vh.onToolSelected(it) } }
            else -> { (target as PafAddressBottomSheet).dismissAllowingStateLoss() } }
    }
}
