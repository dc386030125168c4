/*
 * Refreshes the home screen widgets in two steps: WidgetDataService.refresh updates the data
 * first, and only then is an update broadcast sent to each of the two widget providers, small and
 * then medium. Each broadcast carries the ids of that provider's placed widgets, and a provider
 * with none gets no broadcast.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.fenvetix.pregbaby.util.service.WidgetDataService;

/**
 * Refreshes the home screen widgets: updates the children's stages, then asks every placed small
 * and medium widget to redraw.
 */
public final class HomeScreenWidgetUpdater {

    private HomeScreenWidgetUpdater() {
    }

    public static void updateWidgets(Context context, AgeUpdateUtil ageUpdateUtil) {
        // Builds a new WidgetDataService around the given AgeUpdateUtil on every call instead of
        // reusing one.
        updateWidgets(context, new WidgetDataService(ageUpdateUtil));
    }

    public static void updateWidgets(Context context, WidgetDataService widgetDataService) {
        widgetDataService.refresh(context);
        requestUpdate(context, HomeScreenWidgetProviderSmall.class);
        requestUpdate(context, HomeScreenWidgetProviderMedium.class);
    }

    private static void requestUpdate(Context context, Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, provider));
        // With no placed widgets of this provider, nothing is sent.
        if (ids == null || ids.length == 0) {
            return;
        }
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The explicit component restricts delivery to this one provider class.
        intent.setComponent(new ComponentName(context, provider));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }
}
