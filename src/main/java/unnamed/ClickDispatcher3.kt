/*
 * Routes clicks from many screens through one listener: the action number picks the branch, and
 * target holds the object that branch needs. Branches submit a typed question, record a reminder
 * dismissal, close a dialog, open the timelapse image picker, save a tool widget choice, or pass a
 * bound item to a callback.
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
class ClickDispatcher3(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Each action index expects its own target type, so pairing an index with the wrong target
     * throws ClassCastException. The indices no file constructs stand in DetachedClickDispatcher3
     * (the media player control and password toggle clicks R8 merged in here stand as
     * PlayerControlClickListener and PasswordToggleClickListener).
     */
    override fun onClick(v: View?) {
        when (action) {
            3 -> { (target as ModuleViewHolder).delegate.invoke() }
            // Nothing happens when no item is bound or its slide is null; tertiaryView serves as
            // the slide callback.
            10 -> { val vh = target as CardViewHolder; val card = (vh.item as ProductCarouselItem?)?.slide; if (card != null) (vh.tertiaryView as (Slide) -> Unit).invoke(card) }
            // The trimmed text must be at least 8 characters: "Is it ok" (8) is submitted, "Hello"
            // (5) is dropped.
            11 -> { val vh = target as AskQuestionViewHolder; val et = vh.binding.etAskQuestion; val text = et.text?.trim()
            if (text != null) { val t = text.takeIf { it.isNotEmpty() && it.length >= 8 }
            // Submitting the same text as the pending item only clears the field. Otherwise the
            // pending item is renamed, or a new question item is made. Pending is cleared before
            // onSubmit, so it is not reused.
            if (t != null) { val s = t.toString(); if (s == vh.pendingSubmission?.itemName) { et.setText(""); et.clearFocus() } else { val submission = vh.pendingSubmission?.copy(itemName = s) ?: ChecklistItem(0, PostLabel.Question, s, "", "", false, ""); vh.pendingSubmission = null; vh.onSubmit(submission) } } }
            // Focus is cleared in every case, even when the text was rejected.
            et.clearFocus() }
            12 -> { val dlg = target as ReminderDialogFragment; dlg.trackNotNow()
            // The first Not now with show-again set clears that flag and keeps the dialog due once
            // more. A later one turns the dialog off. The task count is reset either way.
            when (dlg.reminderType) { ReminderType.Water ->
            { StoredValue.remove(dlg.prefs.remindersWaterTasksCount)
            if (dlg.prefs.remindersWaterShowAgain.readPref()) { dlg.prefs.remindersWaterShowAgain.writePref(false)
            dlg.prefs.remindersWaterShowDialog.writePref(true) } else dlg.prefs.remindersWaterShowDialog.writePref(false) }
            ReminderType.PrenatalVitamins -> { StoredValue.remove(dlg.prefs.remindersPrenatalVitaminsTasksCount)
            if (dlg.prefs.remindersPrenatalVitaminsShowAgain.readPref()) { dlg.prefs.remindersPrenatalVitaminsShowAgain.writePref(false)
            dlg.prefs.remindersPrenatalVitaminsShowDialog.writePref(true) } else dlg.prefs.remindersPrenatalVitaminsShowDialog.writePref(false) } }; dlg.dismiss() }
            13 -> { val frag = target as ReportBirthCheckingDialog; Logger.e("ReportBirthCheckingDialog", null, LogMessageLambda(27))
            // Allowing state loss avoids an exception if state was already saved. Tracking runs
            // after the dismissal.
            frag.dismissAllowingStateLoss(); frag.trackHardStop("close") }
            24 -> { val frag = target as TimelapseFragment
            // Without a host, a user or an active child, the click does nothing.
            val activity = frag.bumpiesHost; activity?.user?.let { user -> val mediaSource = BabyProfileUtils.getActiveChild(user)
            if (mediaSource != null) { val gid = user.globalId; val cid = mediaSource.childId
            val intent = Intent(frag.requireContext(), TimelapseImagePickerActivity::class.java)
            intent.putExtra("EXTRA.user_id", gid); intent.putExtra("EXTRA.child_id", cid); frag.startActivity(intent) } } }
            27 -> { val activity = target as ToolWidgetConfigActivity
            // With no tool selected, the screen stays open and no result is set.
            activity.selectedTool?.let { holder -> val id = holder.id
            (activity.dataComponent.target as AppPreferences).toolWidgetId.writePref(id, key = activity.appWidgetId)
            val provider = ComponentName(activity, ToolAppWidgetProviderSmall::class.java)
            val widgetIds = intArrayOf(activity.appWidgetId)
            val updateIntent = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE").apply { setComponent(provider); putExtra("EXTRA.app_widget_ids", widgetIds) }
            activity.sendBroadcast(updateIntent)
            // Android only adds the widget when the configuration screen finishes with RESULT_OK
            // and the appWidgetId extra.
            val result = Intent(); result.putExtra("appWidgetId", activity.appWidgetId)
            activity.setResult(Activity.RESULT_OK, result); activity.finish() } }
            // Clicks before an item is bound are ignored.
            28 -> { val vh = target as IconItemViewHolder; val item = vh.item as ToolsGridItem?; if (item != null) vh.onItemClick.invoke(item.category, item.item, item.showBadge) }
            else -> throw IllegalStateException("ClickDispatcher3: no kind " + action)
        }
    }
}
