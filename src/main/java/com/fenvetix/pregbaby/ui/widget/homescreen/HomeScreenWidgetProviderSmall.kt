/*
 * Renders the 2x2 home screen widget from a bare phase progress value read from the intent,
 * without any article text. updateWidget shows the loading state for all given ids and then starts
 * a ProfileCardLoader for this component with last argument 1. switchToDataState picks a layout
 * per phase type and sets the numeric texts, dial image and tap action for each id. When the
 * intent holds no phase, it calls the no-data state.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews

import com.fenvetix.pregnancytracker.R

import unnamed.AgedOutPhase
import unnamed.BabyPhase
import unnamed.BaseAppWidgetProvider
import unnamed.DebugLogLambda
import unnamed.Logger2
import unnamed.PreconceptionPhase
import unnamed.PregnancyPhase
import unnamed.ProfileCardLoader
import unnamed.SwitchTask
import unnamed.ParcelableItem2
import unnamed.createPhaseWidgetBitmap
import unnamed.getUserPhaseProgress
import com.fenvetix.analytics.LocalyticsManager

class HomeScreenWidgetProviderSmall : BaseAppWidgetProvider() {
    override fun getComponentName(context: Context): ComponentName = ComponentName(context, HomeScreenWidgetProviderSmall::class.java)
    /**
     * Analytics events carry the "2x2" size tag, while the medium provider sends "4x2".
     */
    override fun onWidgetEnabled() = LocalyticsManager.trackWidgetEvent("Added", "2x2")
    override fun onWidgetDisabled() = LocalyticsManager.trackWidgetEvent("Removed", "2x2")

    override fun switchToDataState(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, intent: Intent) {
        Logger2.log("BcAppWidgetProvider.UserPhaseInfoSmall", null, DebugLogLambda(appWidgetIds, 6))
        // A null phase skips the let block and shows the no-data state. A non-null phase always
        // reaches the loop, since let returns Unit and the elvis branch is skipped.
        getUserPhaseProgress(intent)
            ?.let { phase: ParcelableItem2 ->
                Logger2.log("BcAppWidgetProvider.UserPhaseInfoSmall", null, SwitchTask(phase, 6))
                // One RemoteViews is built per id, since the tap intent below embeds appWidgetId.
                for (appWidgetId in appWidgetIds) {
                    // Layout choices mirror the medium widget but use the user_phase_progress
                    // layout family. Because there is no else, the when has to cover every
                    // subtype.
                    val view: RemoteViews = when (phase) {
                        is PreconceptionPhase ->
                            RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__preconception)

                        is PregnancyPhase ->
                            RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__pregnancy)
                                .apply {
                                    setTextViewText(R.id.text1, phase.week.toString())
                                    setTextViewText(R.id.text2, phase.trimesterText)
                                }

                        is BabyPhase ->
                            if (phase.weeks > 1) {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__baby__multiline)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.weeks.toString())
                                        setTextViewText(R.id.text2, context.resources.getQuantityString(R.plurals.label__weeks, 1) + " " + phase.days)
                                    }
                            } else {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__baby__one_line)
                                    .apply {
                                        // With weeks at most 1, days 3 shows phase.label, while
                                        // days 0 shows the newborn string.
                                        if (phase.days > 0) {
                                            setTextViewText(R.id.text1, phase.label)
                                        } else {
                                            setTextViewText(R.id.text1, context.getString(R.string.newborn))
                                        }
                                    }
                            }
                        is AgedOutPhase ->
                            if (phase.month == 0) {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__aged_out__year_only)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.year.toString())
                                        setTextViewText(R.id.text2, phase.yearText)
                                    }
                            } else {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_progress__state_data__aged_out__year_and_month)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.year.toString())
                                        setTextViewText(R.id.text2, phase.yearText)
                                        setTextViewText(R.id.text3, phase.month.toString() + " " + phase.monthText)
                                    }
                            }
                    }

                    // A null bitmap falls back to the packaged default dial drawable.
                    val bitmap: Bitmap? = createPhaseWidgetBitmap(context, phase)
                    if (bitmap == null) {
                        view.setImageViewResource(R.id.dial, R.drawable.app_widget__user_phase__deal__default)
                    } else {
                        view.setImageViewBitmap(R.id.dial, bitmap)
                    }

                    // Unlike the medium widget, there is no title or description to set here, only
                    // the tap action tagged "widget_stage_small".
                    view.setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_stage_small"))
                    // Pushes the complete view for this id, replacing whatever state was shown
                    // before.
                    appWidgetManager.updateAppWidget(appWidgetId, view)
                }
            }
            ?: switchToNoDataState(context, appWidgetManager, appWidgetIds, intent)
    }

    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, intent: Intent) {
        Logger2.log("BcAppWidgetProvider.UserPhaseInfoSmall", null, DebugLogLambda(appWidgetIds, 5))
        // The loading state comes first. The loader then starts on the application context with
        // last argument 1, where the medium provider passes 0.
        switchToLoadingState(context, appWidgetManager, appWidgetIds, intent) // loading state
        (context.applicationContext as Application).also { application ->
            ProfileCardLoader(
                    application,
                    ComponentName(context, HomeScreenWidgetProviderSmall::class.java),
                    appWidgetIds,
                    1
            ).startCollecting()
        }
    }
}
