/*
 * Widget provider that hands update work to a service class chosen by the subclass and records
 * widget enable and delete events. Both the system update broadcast and a custom force-update
 * broadcast start that service, carrying over any extras such as widget ids.
 */
package com.fenvetix.pregnancytracker.app;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.calendarapp.app.TrackingHelper;

/**
 * Common super class of the app's widget providers. Building the update views is
 * delegated to the service returned by {@link #getUpdateServiceClass()}.
 */
public abstract class BaseWidget extends AppWidgetProvider {

    /**
     * Key under which widget ids travel. The update service checks for it to choose between the
     * passed ids and every id of its widget class.
     */
    static final String APP_WIDGET_IDS = "appWidgetIds";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final Intent updateIntent = new Intent(context, this.getUpdateServiceClass());

        // Ids are attached only when there are some; without them the service looks up the ids
        // itself.
        if (appWidgetIds.length > 0) {
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            for (int appWidgetId : appWidgetIds) {
            }
        }
        context.startService(updateIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // There is no super.onReceive call, so the broadcasts handled here reach the service
        // directly rather than through onUpdate.
        if (intent != null) {
            final String action = intent.getAction();
            // The custom action lets other code refresh the widgets by sending that broadcast.
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)
                    || "com.fenvetix.pregnancytracker.FORCE_WIDGET_UPDATE".equals(action)) {
                final Intent updateIntent = new Intent(context, this.getUpdateServiceClass());
                // Copying the extras forwards any widget ids in the broadcast. When there are
                // none, the service falls back to all ids of its widget class.
                if (intent.getExtras() != null && !intent.getExtras().isEmpty()) {
                    // ensure updateIntent has extras
                    updateIntent.putExtras(intent.getExtras());
                }
                context.startService(updateIntent);
            }
            if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
                TrackingHelper
                        .getInstance()
                        .trackEvent(
                                "widgetDeleted", null,
                                null);
            }
            if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
                TrackingHelper
                        .getInstance()
                        .trackEvent(
                                "widgetEnabled", null,
                                null);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        if (appWidgetIds.length > 0) {
            for (int appWidgetId : appWidgetIds) {
            }
        }
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    /**
     * Defined by subclasses: the service started to update the widgets.
     * @return the update service class
     */
    protected abstract Class<?> getUpdateServiceClass();
}
