/*
 * Draws this provider's home-screen widgets in one of several fixed states and routes the
 * broadcasts that switch between them. onReceive maps each custom update action to a handler and
 * passes it to dispatchWidgetAction. dispatchWidgetAction finds the widget ids registered under
 * the intent's component and narrows them to those the intent names. The platform's own onUpdate
 * skips the broadcast and calls updateWidget directly. This class builds the no-data, no-account,
 * error and loading states, while subclasses supply the data state, the update logic and the
 * component name. Taps go through createLaunchPendingIntent, which opens the splash activity, and
 * createUpdatePendingIntent, which broadcasts the update action back to this provider for one
 * widget id.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.util.SizeF
import android.widget.RemoteViews

import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity
import com.fenvetix.pregnancytracker.R

import java.io.Serializable


abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * Must name the subclass's own provider. Update broadcasts are addressed to this component,
     * and dispatchWidgetAction asks AppWidgetManager for the ids registered under it, so a wrong
     * name sends updates to no widgets or to another provider's.
     */
    abstract fun getComponentName(context: Context): ComponentName

    /**
     * Reached through dispatchWidgetAction for the update-with-data action, with the filtered ids
     * and the received intent, whose extras the subclass can read.
     */
    abstract fun switchToDataState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent,
    )

    /**
     * Reached two ways. onUpdate calls it with the platform's ids and an intent that carries no id
     * extra. The update broadcast, including each reload button's PendingIntent, reaches it
     * through dispatchWidgetAction with the filtered ids.
     */
    abstract fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent,
    )

    /**
     * Hook for the final onDisabled. It runs after the platform handling, which happens when the
     * last widget of this provider is removed.
     */
    open fun onWidgetDisabled() {
    }

    /**
     * Hook for the final onEnabled. It runs after the platform handling, which happens when the
     * first widget of this provider is added.
     */
    open fun onWidgetEnabled() {
    }

    /**
     * Builds the tap action that opens the splash activity, marked as coming from a widget and
     * carrying the widget id, an optional size label and an optional tool id. appWidgetId doubles
     * as the request code, so each widget gets its own PendingIntent. FLAG_CANCEL_CURRENT cancels
     * an earlier matching one, so the new extras take effect instead of old ones.
     */
    fun createLaunchPendingIntent(
        context: Context,
        appWidgetId: Int,
        size: String? = null,
        tool: String? = null,
    ): PendingIntent {
        val intent = Intent(context, SplashActivity::class.java)
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse("http://www.widget-host.example/mobile-apps?scid=widget")
        // The identifier counts in Intent.filterEquals, so launch intents with different size
        // values stay distinct PendingIntents even under the same request code.
        intent.identifier = size
        intent.putExtra("EXTRA.app_widget_ids", intArrayOf(appWidgetId))
        intent.putExtra("EXTRA.from_app_widget", true)
        // PendingIntent.getActivity starts the activity outside any existing activity, so NEW_TASK
        // is required. CLEAR_TOP together with SINGLE_TOP hands the intent to an existing splash
        // instance instead of stacking a second one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // The widget flag is stored again under the "Extra." prefix, which the size and tool
        // extras also use.
        intent.putExtra("Extra.from_app_widget", true)
        intent.putExtra("Extra.app_widget_size", size)
        // The casts select the Parcelable and Serializable overloads of putExtra, since a bare
        // null would be ambiguous. Both extras end up present with a null value.
        intent.putExtra("Extra.app_widget_daily_insight", null as Parcelable?)
        intent.putExtra("Extra.app_widget_card", null as Serializable?)
        intent.putExtra("Extra.tool_id", tool)
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Builds the reload action as a broadcast of the custom update action, aimed explicitly at
     * this provider. The request code i and the single-id extra give each widget its own
     * PendingIntent. dispatchWidgetAction then limits the update to widget i while that widget
     * still exists.
     */
    fun createUpdatePendingIntent(i: Int, context: Context): PendingIntent {
        val componentName = getComponentName(context)
        val appWidgetIds = intArrayOf(i)
        val intent = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE")
        intent.component = componentName
        intent.putExtra("EXTRA.app_widget_ids", appWidgetIds)
        val broadcast = PendingIntent.getBroadcast(
            context,
            i,
            intent,
            67108864 or 268435456,
        )
        return broadcast
    }


    fun switchToNoDataState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent,
    ) {
        Logger2.debug(
            "BcAppWidgetProvider",
            null
        ) { "[!] applyWidgetState: [no data]" }
        // Each widget gets its own pair of PendingIntents, and every size variant below shares
        // that pair.
        for (appWidgetId in appWidgetIds) {
            val createLaunchPendingIntent = createLaunchPendingIntent(context, appWidgetId, null, null)
            val createUpdatePendingIntent = createUpdatePendingIntent(appWidgetId, context)
            val widgetSize: RemoteViews
            // From Android 12 (S) one RemoteViews can hold layouts keyed by size, and the host
            // shows the entry that fits the widget. Click actions belong to each RemoteViews, so
            // each size variant wires root and reload itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val createMap = mapOf(
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__small__min_w,
                        R.dimen.app_widget__default__size__small__min_h
                    ) to RemoteViews(
                        context.packageName,
                        R.layout.app_widget__default__state_no_data__small
                    ).apply {
                        setOnClickPendingIntent(R.id.root, createLaunchPendingIntent)
                        setOnClickPendingIntent(R.id.reload, createUpdatePendingIntent)
                    },
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__medium__min_w,
                        R.dimen.app_widget__default__size__medium__min_h
                    ) to RemoteViews(
                        context.packageName,
                        R.layout.app_widget__default__state_no_data__medium
                    ).apply {
                        setOnClickPendingIntent(R.id.root, createLaunchPendingIntent)
                        setOnClickPendingIntent(R.id.reload, createUpdatePendingIntent)
                    },
                    getWidgetSize(
                        context,
                        R.dimen.app_widget__default__size__large__min_w,
                        R.dimen.app_widget__default__size__large__min_h
                    ) to RemoteViews(
                        context.packageName,
                        R.layout.app_widget__default__state_no_data__large
                    ).apply {
                        setOnClickPendingIntent(R.id.root, createLaunchPendingIntent)
                        setOnClickPendingIntent(R.id.reload, createUpdatePendingIntent)
                    }
                )
                // Merges the three size-keyed layouts into one RemoteViews. Their keys come from
                // getWidgetSize in dp.
                widgetSize = RemoteViews(createMap)
            } else {
                // As on S, the root opens the app and the reload button requests an update.
                widgetSize = RemoteViews(
                    context.packageName, R.layout.app_widget__default__state_no_data__medium
                ).apply {
                    setOnClickPendingIntent(R.id.root, createLaunchPendingIntent)
                    setOnClickPendingIntent(R.id.reload, createUpdatePendingIntent)
                }
            }
            // updateAppWidget replaces the widget's whole view tree, so the layout and click
            // actions of the previous state are dropped.
            appWidgetManager.updateAppWidget(appWidgetId, widgetSize)
        }
    }


    /** Without an account the widget only opens the app, where the user signs in. */
    fun switchToNoAccountState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent,
    ) {
        Logger2.debug("BcAppWidgetProvider", null) { "[!] applyWidgetState: [no account]" }
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.app_widget__default__state_no_account).apply {
                setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, null, null))
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /** After a failed update the root opens the app and the reload button requests another update. */
    fun switchToErrorState(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        intent: Intent,
    ) {
        Logger2.debug("BcAppWidgetProvider", null) { "[!] applyWidgetState: [error]" }
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.app_widget__default__state_error).apply {
                setOnClickPendingIntent(R.id.root, createLaunchPendingIntent(context, appWidgetId, null, null))
                setOnClickPendingIntent(R.id.reload, createUpdatePendingIntent(appWidgetId, context))
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Being final keeps the platform handling in place; subclasses react through onWidgetDisabled.
     */
    final override fun onDisabled(context: Context) {
        super.onDisabled(context)
        onWidgetDisabled()
    }

    /**
     * Being final keeps the platform handling in place; subclasses react through onWidgetEnabled.
     */
    final override fun onEnabled(context: Context) {
        super.onEnabled(context)
        onWidgetEnabled()
    }

    /**
     * super.onReceive first does the platform handling of the standard widget broadcasts, which
     * leads to onUpdate, onEnabled or onDisabled. The custom actions are then matched on the same
     * intent. A null context or intent, or any other action, does nothing more.
     */
    final override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null && intent != null) {
            when (intent.action) {
                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE" -> {
                    dispatchWidgetAction(
                        context,
                        intent,
                        ::updateWidget
                    )
                }

                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_DATA" -> {
                    dispatchWidgetAction(
                        context,
                        intent,
                        ::switchToDataState
                    )
                }

                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_LOADING" -> {
                    // The loading state needs nothing from the subclass, so its handler comes from
                    // the companion.
                    dispatchWidgetAction(
                        context,
                        intent,
                        Companion::switchToLoadingState
                    )
                }

                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_NO_DATA" -> {
                    dispatchWidgetAction(
                        context,
                        intent,
                        ::switchToNoDataState
                    )
                }

                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_NO_ACCOUNT" -> {
                    dispatchWidgetAction(
                        context,
                        intent,
                        ::switchToNoAccountState
                    )
                }

                "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_ERROR" -> {
                    dispatchWidgetAction(
                        context,
                        intent,
                        ::switchToErrorState
                    )
                }
            }
        }
    }

    /**
     * Called by the platform for its own update requests. The first log line is written even when
     * the ids are null, and then shows "null". Null arguments or an empty id array skip the
     * update.
     */
    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger2.debug(
            "BcAppWidgetProvider",
            null
        ) {
            "onUpdate(widgetIds ${
                appWidgetIds?.joinToString(", ", "[", "]")
            })"
        }
        if (context != null && appWidgetManager != null && appWidgetIds != null && appWidgetIds.isNotEmpty()) {
            Logger2.debug(
                "BcAppWidgetProvider",
                null
            ) {
                val joinToString = appWidgetIds.joinToString(", ", "[", "]")
                "==> onUpdate(widgetIds $joinToString)"
            }
            // This intent carries the custom update action and this provider's component but no id
            // extra. It is handed to updateWidget directly rather than broadcast.
            val componentName = getComponentName(context)
            val intent = Intent("com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE")
            intent.component = componentName
            updateWidget(context, appWidgetManager, appWidgetIds, intent)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Converts two dimension resources from pixels back to dp, the unit of the size keys
         * passed to RemoteViews(Map). Example: a 110dp dimen at density 2.75 is 302.5 px, which
         * getDimensionPixelSize rounds to 303, and 303 / 2.75 ≈ 110.18 dp. Rounding can therefore
         * shift the size slightly.
         */
        @JvmStatic
        fun getWidgetSize(context: Context, minWidthRes: Int, minHeightRes: Int): SizeF {
            val resources = context.resources
            val width = resources.getDimensionPixelSize(minWidthRes).toFloat() / resources.displayMetrics.density
            val height = resources.getDimensionPixelSize(minHeightRes).toFloat() / resources.displayMetrics.density
            return SizeF(width, height)
        }

        /**
         * Resolves which widgets an action applies to, then runs the action once with all of them.
         * An intent without a component returns at once, because the ids are looked up by that
         * component. When the component has no widgets, the action is not called. Any Throwable
         * from the lookup or the action is logged and not rethrown, so a failing handler does not
         * propagate out of onReceive.
         */
        @JvmStatic
        fun dispatchWidgetAction(
            context: Context,
            intent: Intent,
            action: (Context, AppWidgetManager, IntArray, Intent) -> Unit,
        ) {
            Logger2.debug(
                "BcAppWidgetProvider",
                null,
                IntentLogMessage(
                    2,
                    intent
                )
            )
            val componentName = intent.component ?: return
            try {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
                if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                    val intArrayExtra = intent.getIntArrayExtra("EXTRA.app_widget_ids")
                    // Restrict to the requested widgets that still exist; otherwise update all of them.
                    val applicableIds =
                        intArrayExtra?.filter { appWidgetIds.contains(it) }?.toIntArray()
                    // Example: with widgets [4, 7] installed, an extra of [7, 9] gives [7], an
                    // extra of [9] filters to nothing and falls back to [4, 7], and no extra also
                    // gives [4, 7].
                    val targetIds =
                        if (applicableIds?.isNotEmpty() == true) applicableIds else appWidgetIds
                    Logger2.debug(
                        "BcAppWidgetProvider",
                        null
                    ) {
                        val joinToString = targetIds.joinToString(", ", "[", "]")
                        "dispatchWidgetAction(widgetIds $joinToString)"
                    }
                    // The received intent is passed on unchanged, so handlers can read its action
                    // and extras.
                    action(context, appWidgetManager, targetIds, intent)
                }
            } catch (e: Throwable) {
                Logger2.error("BcAppWidgetProvider", e) {
                    "Failed to perform action: $componentName. FROM ${intent.component}"
                }
            }
        }

        /**
         * Sets the loading layout on each given widget with no PendingIntent attached. The widget
         * stays this way until another state replaces it.
         */
        @JvmStatic
        fun switchToLoadingState(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
            intent: Intent,
        ) {
            Logger2.debug(
                "BcAppWidgetProvider",
                null
            ) { "==> showLoadingState()" }
            appWidgetIds.forEach {
                val widgetViews = RemoteViews(
                    context.packageName, R.layout.app_widget__default__state_loading
                )
                appWidgetManager.updateAppWidget(it, widgetViews)
            }
        }
    }
}
