/*
 * Drives a home-screen widget that shows a "we believe" statement. updateWidget first switches the
 * given widgets to their loading state and then starts a ProfileCardLoader for those ids.
 * switchToDataState reads the statement from the state intent and, if it is absent, hands the
 * whole batch to the no-data state. Otherwise it builds RemoteViews for each widget id and pushes
 * them with updateAppWidget: a size-keyed set of small, medium and large layouts on Android 12 and
 * later, or a single medium layout on older versions.
 */
package com.fenvetix.pregbaby.appwidget.webelieve

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews
import com.fenvetix.pregnancytracker.R
import unnamed.AppLogger
import unnamed.BaseAppWidgetProvider
import unnamed.IntentUtils
import unnamed.ProfileCardLoader

public class WeBelieveAppWidget : BaseAppWidgetProvider() {

    /**
     * The same class-based name is built inline again when updateWidget creates the loader.
     */
    override fun getComponentName(context: Context): ComponentName {
        return ComponentName(context, WeBelieveAppWidget::class.java)
    }

    override fun switchToDataState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        stateData: Intent,
    ) {
        // Forwards the same intent, so the no-data state sees the data that lacked a statement.
        fun showNoData() {
            switchToNoDataState(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetIds = appWidgetIds,
                intent = stateData
            )
        }

        AppLogger.log(TAG, null) { "applyWidgetState: appWidgetIds=${appWidgetIds.contentToString()}" }

        // One missing statement sends every id in the call to the no-data state, and none of them
        // gets the data layout.
        val weBelieveStatement = IntentUtils.getWeBelieveStatement(stateData) ?: run {
            showNoData()
            return
        }

        for (appWidgetId in appWidgetIds) {
            // On API 31 and later, the map lets the launcher switch layouts by the widget's
            // current size without a new update. The small layout only sets a click intent and
            // shows no statement text. Each size passes its own label string to
            // createLaunchPendingIntent.
            val views = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mapOf<SizeF, RemoteViews>(
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__small__min_w,
                        R.dimen.app_widget__default__size__small__min_h,
                    ) to (
                            RemoteViews(
                                context.packageName,
                                R.layout.app_widget__we_believe__state_data__small
                            ).apply {
                                setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_we_believe_small"))
                            }
                    ),
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__medium__min_w,
                        R.dimen.app_widget__default__size__medium__min_h,
                    ) to (
                            RemoteViews(
                                context.packageName,
                                R.layout.app_widget__we_believe__state_data__medium
                            ).apply {
                                setTextViewText(R.id.text1, weBelieveStatement.statements)
                                setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_we_believe_medium"))
                            }
                    ),
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__large__min_w,
                        R.dimen.app_widget__default__size__large__min_h,
                    ) to (
                            RemoteViews(
                                context.packageName,
                                R.layout.app_widget__we_believe__state_data__large
                            ).apply {
                                setTextViewText(R.id.text1, weBelieveStatement.statements)
                                setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_we_believe_large"))
                            }
                    )
                ).let { RemoteViews(it) }
            } else {
                // Older versions always get the medium layout, with the same text and label as the
                // medium entry of the sized map.
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget__we_believe__state_data__medium
                ).apply {
                    setTextViewText(R.id.text1, weBelieveStatement.statements)
                    setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, "widget_we_believe_medium"))
                }
            }

            // Updated one id at a time because each id's views carry pending intents built for
            // that appWidgetId.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    override fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        stateData: Intent
    ) {
        AppLogger.log(TAG, null) { "refreshWidgets: appWidgetIds=${appWidgetIds.contentToString()}" }

        // Shown before the loader starts, so the widgets display the loading state while data is
        // being collected.
        switchToLoadingState(
            context,
            appWidgetManager,
            appWidgetIds,
            stateData
        )

        val app = context.applicationContext as Application
        val componentName = ComponentName(context, WeBelieveAppWidget::class.java)
        // The loader receives the Application obtained from applicationContext, plus this
        // provider's component name and the ids to refresh.
        ProfileCardLoader(app, componentName, appWidgetIds, 2).startCollecting()
    }

    private companion object {
        /**
         * Used as the tag for both log calls in this provider.
         */
        private const val TAG = "BcAppWidgetProvider.WeBelieve"
    }
}
