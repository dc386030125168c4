/*
 * Draws the small tool widget for each widget id. The tool chosen for a widget is stored in
 * prefs.toolWidgetId, keyed by widget id. switchToDataState reads that choice and draws either a
 * view that launches the tool or an unconfigured view that opens ToolWidgetConfigActivity.
 * updateWidget redraws through the same path, and onDeleted drops the stored choice of removed
 * widgets.
 */
package com.fenvetix.pregbaby.appwidget.tool

import android.app.PendingIntent
import unnamed.AppPreferences
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.fenvetix.pregnancytracker.R
import unnamed.AppGraph
import unnamed.BaseAppWidgetProvider
import unnamed.findById
import unnamed.sanitizeName

class ToolAppWidgetProviderSmall : BaseAppWidgetProvider() {

    override fun getComponentName(context: Context): ComponentName {
        return ComponentName(context, ToolAppWidgetProviderSmall::class.java)
    }

    override fun switchToDataState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent
    ) {
        val prefs = AppGraph.appComponent.providerC.get() as AppPreferences

        appWidgetIds.forEach { appWidgetId ->

            val toolTypeId: String? =
                prefs.toolWidgetId.get(appWidgetId)
                    .let { if (it.isNullOrBlank()) null else it }

            // A null or unrecognised id gives no tool type, and the widget shows the setup layout.
            val toolType = findById(toolTypeId)

            val rv = if (toolType == null) {

                val intent = Intent(context, ToolWidgetConfigActivity::class.java)
                intent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    appWidgetId
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The widget id serves as the request code, so each widget gets its own
                // PendingIntent. With a shared code, FLAG_UPDATE_CURRENT would overwrite another
                // widget's EXTRA_APPWIDGET_ID.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    appWidgetId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                RemoteViews(
                    context.packageName,
                    R.layout.app_widget__tool__unconfigured_small
                ).apply {
                    setOnClickPendingIntent(R.id.root, pendingIntent)
                }

            } else {
                val toolTypeName = context.getString(toolType.title)
                RemoteViews(context.packageName, R.layout.app_widget__tool__small).apply {
                    setTextViewText(R.id.toolTitle, toolTypeName)
                    // The arguments are left, top, right and bottom, so the tool icon sits above
                    // the title and the other sides stay empty.
                    setTextViewCompoundDrawables(
                        R.id.toolTitle,
                        0,
                        toolType.icon,
                        0,
                        0
                    )
                    setOnClickPendingIntent(
                        R.id.root,
                        createLaunchPendingIntent(
                            context,
                            appWidgetId,
                            toolTypeName.sanitizeName(),
                            toolType.id,
                        )
                    )
                }
            }

            // Each widget is updated with its own RemoteViews, so configured and unconfigured
            // widgets can appear side by side.
            appWidgetManager.updateAppWidget(
                appWidgetId,
                rv,
            )
        }
    }

    override fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent
    ) {
        switchToDataState(context, appWidgetManager, appWidgetIds, intent)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)

        // Cleanup is skipped when the platform passes null, and super.onDeleted has already run.
        if (context != null && appWidgetIds != null) {
            val prefs = AppGraph.appComponent.providerC.get() as AppPreferences
            // Removing each deleted id keeps toolWidgetId limited to widgets that still exist.
            appWidgetIds.forEach { deletedAppWidgetId ->
                prefs.toolWidgetId.remove(deletedAppWidgetId)
            }
        }
    }
}
