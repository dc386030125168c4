/*
 * Renders the 4x2 home screen widget from a user phase article carried in an intent. updateWidget
 * first puts every given widget id into the loading state, then starts a ProfileCardLoader for
 * this provider's component. switchToDataState reads the article from the intent and builds one
 * RemoteViews per widget id, choosing the layout by the phase type. It fills in the dial, title,
 * description and tap action, then pushes the view through AppWidgetManager. If the intent holds
 * no article, it falls back to the no-data state.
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
import unnamed.UserPhaseArticle
import unnamed.createPhaseWidgetBitmap
import unnamed.getUserPhaseArticle
import com.fenvetix.analytics.LocalyticsManager

class HomeScreenWidgetProviderMedium : BaseAppWidgetProvider() {
    override fun getComponentName(context: Context): ComponentName = ComponentName(context, HomeScreenWidgetProviderMedium::class.java)
    /**
     * Both lifecycle hooks only send a widget analytics event. The event is tagged with the "4x2"
     * size, which sets it apart from the small widget's "2x2".
     */
    override fun onWidgetEnabled() = LocalyticsManager.trackWidgetEvent("Added", "4x2")
    override fun onWidgetDisabled() = LocalyticsManager.trackWidgetEvent("Removed", "4x2")

    override fun switchToDataState(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, intent: Intent) {
        Logger2.log("BcAppWidgetProvider.UserPhaseArticle", null, DebugLogLambda(appWidgetIds, 3))
        // When an article exists, ?.let yields the Unit from the loop, so the elvis branch runs
        // only when getUserPhaseArticle returns null.
        getUserPhaseArticle(intent)
            ?.let { article: UserPhaseArticle ->
                val phase = article.phaseProgress
                Logger2.log("BcAppWidgetProvider.UserPhaseArticle", null, SwitchTask(article, 5))
                // Each id gets its own RemoteViews because the tap intent built below depends on
                // appWidgetId.
                for (appWidgetId in appWidgetIds) {
                    // This when has no else branch, so as an expression it compiles only if these
                    // four types cover every possible type of phaseProgress.
                    val view: RemoteViews = when (phase) {
                        is PreconceptionPhase ->
                            RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__preconception)
                        is PregnancyPhase ->
                            RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__pregnancy)
                                .apply {
                                    setTextViewText(R.id.text1, phase.week.toString())
                                    setTextViewText(R.id.text2, phase.trimesterText)
                                }
                        is BabyPhase ->
                            if (phase.weeks > 1) {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__baby_multiline)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.weeks.toString())
                                        setTextViewText(R.id.text2, context.resources.getQuantityString(R.plurals.label__weeks, 1) + " " + phase.days)
                                    }
                            } else {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__baby_one_line)
                                    .apply {
                                        // For weeks 0 or 1, any positive days value shows the
                                        // phase's own label, while days 0 or below shows the
                                        // newborn string.
                                        if (phase.days > 0) {
                                            setTextViewText(R.id.text1, phase.label)
                                        } else {
                                            setTextViewText(R.id.text1, context.getString(R.string.newborn))
                                        }
                                    }
                            }
                        is AgedOutPhase ->
                            if (phase.month == 0) {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__aged_out__year_only)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.year.toString())
                                        setTextViewText(R.id.text2, phase.yearText)
                                    }
                            } else {
                                RemoteViews(context.packageName, R.layout.app_widget__user_phase_article__state_data__aged_out__year_and_month)
                                    .apply {
                                        setTextViewText(R.id.text1, phase.year.toString())
                                        setTextViewText(R.id.text2, phase.yearText)
                                        setTextViewText(R.id.text3, phase.month.toString() + " " + phase.monthText)
                                    }
                            }
                    }

                    // When no bitmap is produced for the phase, the dial shows a packaged default
                    // drawable instead of staying empty.
                    val bitmap: Bitmap? = createPhaseWidgetBitmap(context, phase)
                    if (bitmap == null) {
                        view.setImageViewResource(R.id.dial, R.drawable.app_widget__user_phase__deal__default)
                    } else {
                        view.setImageViewBitmap(R.id.dial, bitmap)
                    }

                    view.setTextViewText(R.id.title, article.title)
                    view.setTextViewText(R.id.description, article.description)
                    // Tapping the root opens the app through the base helper, tagged
                    // "widget_stage_medium" together with this widget's id.
                    view.setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_stage_medium"))
                    // This replaces the whole layout for the id, so every field has to be set
                    // above before this call.
                    appWidgetManager.updateAppWidget(appWidgetId, view)
                }
            }
            ?: switchToNoDataState(context, appWidgetManager, appWidgetIds, intent)
    }

    /**
     * The loading state is drawn before the loader starts, so the widget shows loading while the
     * profile card is collected.
     */
    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, intent: Intent) {
        Logger2.log("BcAppWidgetProvider.UserPhaseArticle", null, DebugLogLambda(appWidgetIds, 4))
        switchToLoadingState(context, appWidgetManager, appWidgetIds, intent) // loading state
        (context.applicationContext as Application).also { application ->
            ProfileCardLoader(
                    application,
                    ComponentName(context, HomeScreenWidgetProviderMedium::class.java),
                    appWidgetIds,
                    0
            ).startCollecting()
        }
    }
}
