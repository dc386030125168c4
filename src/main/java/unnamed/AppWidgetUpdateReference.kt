/*
 * Dispatches on `kind` to one of several widget, ad-context or symptom-dialog actions, and takes
 * its four arguments as untyped values. Kinds 0 to 3 pass a Context, AppWidgetManager, id array
 * and Intent straight on to a BaseAppWidgetProvider method. Kinds 4 and 5 build the no-account and
 * error widget views here. Kind 6 returns the AdContextFactory's source context. Any other kind
 * handles a "read more" tap in LogSymptomsInfoDialog. Each argument and the receiver is cast to
 * the type its kind expects, so a mismatched call throws ClassCastException.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.SizeF
import android.widget.RemoteViews
import com.fenvetix.pregnancytracker.R

class AppWidgetUpdateReference(
  val kind: Int,
  private val receiver: Any,
) : (Any?, Any?, Any?, Any?) -> Any? {
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
  ): Any? {
    // `kind` is fixed at construction, so one instance always runs the same branch against the
    // same receiver.
    when (kind) {
      0 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val appWidgetIds = p3 as IntArray
        val intent = p4 as Intent
        (receiver as BaseAppWidgetProvider).updateWidget2(context, appWidgetManager, appWidgetIds, intent)
      }
      1 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val appWidgetIds = p3 as IntArray
        val intent = p4 as Intent
        (receiver as BaseAppWidgetProvider).applyWidgetState(context, appWidgetManager, appWidgetIds, intent)
      }
      2 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val appWidgetIds = p3 as IntArray
        val intent = p4 as Intent
        (receiver as BaseAppWidgetProvider).showLoadingState(context, appWidgetManager, appWidgetIds, intent)
      }
      3 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val appWidgetIds = p3 as IntArray
        val intent = p4 as Intent
        (receiver as BaseAppWidgetProvider).showNoDataState(context, appWidgetManager, appWidgetIds, intent)
      }
      4 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val widgetIds = p3 as IntArray
        @Suppress("unused") val intent = p4 as Intent
        val caller = receiver as BaseAppWidgetProvider
        AppLogger.log("BcAppWidgetProvider", null, LogMessageSupplier2(12))
        // Each widget id gets its own launch PendingIntent built for that id.
        for (appWidgetId in widgetIds) {
          val launchPendingIntent = caller.createLaunchPendingIntent(context, appWidgetId)
          val remoteViews: RemoteViews
          // On Android 12 (API 31) and later, the small, medium and large layouts are each paired
          // with a minimum size read from dimens and merged into one RemoteViews; older versions
          // get only the medium layout.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val views = ArrayList<Pair<SizeF, RemoteViews>>()
            var widgetSize = BaseAppWidgetProvider.getWidgetSize(context, R.dimen.app_widget__default__size__small__min_w, R.dimen.app_widget__default__size__small__min_h)
            var views2 = RemoteViews(context.packageName, R.layout.app_widget__default__state_no_account__small)
            // The root click is set on every layout separately, because each RemoteViews is its
            // own view tree.
            views2.setOnClickPendingIntent(R.id.root, launchPendingIntent)
            views.add(Pair(widgetSize, views2))
            widgetSize = BaseAppWidgetProvider.getWidgetSize(context, R.dimen.app_widget__default__size__medium__min_w, R.dimen.app_widget__default__size__medium__min_h)
            views2 = RemoteViews(context.packageName, R.layout.app_widget__default__state_no_account__medium)
            views2.setOnClickPendingIntent(R.id.root, launchPendingIntent)
            views.add(Pair(widgetSize, views2))
            widgetSize = BaseAppWidgetProvider.getWidgetSize(context, R.dimen.app_widget__default__size__large__min_w, R.dimen.app_widget__default__size__large__min_h)
            views2 = RemoteViews(context.packageName, R.layout.app_widget__default__state_no_account__large)
            views2.setOnClickPendingIntent(R.id.root, launchPendingIntent)
            views.add(Pair(widgetSize, views2))
            remoteViews = RemoteViewsMapper.create(ContentSegmentMap.fromPairs(*views.toTypedArray()))
          } else {
            remoteViews = RemoteViews(context.packageName, R.layout.app_widget__default__state_no_account__medium)
            remoteViews.setOnClickPendingIntent(R.id.root, launchPendingIntent)
          }
          // updateAppWidget replaces the widget's whole view with the one just built.
          appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
        }
      }
      5 -> {
        val context = p1 as Context
        val appWidgetManager = p2 as AppWidgetManager
        val appWidgetIds = p3 as IntArray
        val intent = p4 as Intent
        val caller = receiver as BaseAppWidgetProvider
        val message = intent.getStringExtra("EXTRA.error_message")
        AppLogger.log("BcAppWidgetProvider", null, LogMessageFunction(message, 18))
        // A null or "" message falls back to the no-data state, so the error layout is never shown
        // with empty text.
        if (message.isNullOrEmpty()) {
          AppLogger.log("BcAppWidgetProvider", null, LogMessageSupplier2(9))
          caller.showNoDataState(context, appWidgetManager, appWidgetIds, intent)
        } else {
          // In the error layout, tapping the root opens the app, and the reload button sends that
          // widget's update intent.
          for (appWidgetId in appWidgetIds) {
            val views3 = RemoteViews(context.packageName, R.layout.app_widget__default__state_error)
            views3.setTextViewText(R.id.text1, message)
            val pending = caller.createLaunchPendingIntent(context, appWidgetId)
            views3.setOnClickPendingIntent(R.id.root, pending)
            // The update intent takes the id first and the context second, the reverse of
            // createLaunchPendingIntent.
            val reloadPending = caller.createUpdatePendingIntent(appWidgetId, context)
            views3.setOnClickPendingIntent(R.id.reload, reloadPending)
            appWidgetManager.updateAppWidget(appWidgetId, views3)
          }
        }
      }
      // This is the only branch that returns its result; every other branch ends by returning
      // Unit.
      6 -> return (receiver as AdContextFactory).sourceContext(p1 as Context, p2 as String?, p3 as String?, p4 as String?)
      else -> {
        val context = p1 as Context
        val item = p2 as SymptomItem2
        val info = p3 as SymptomPostLoggingAssuranceInfo?
        val from = p4 as String
        val dialog = receiver as LogSymptomsInfoDialog
        // Nothing is logged or called if the dialog has no current symptom or no listener.
        val symptom = dialog.eventArg.value
        if (symptom != null) {
          dialog.listener?.let {
            // The tactic name is "read_more_", then the sanitized item name, then "_", then the
            // content id, or "fallback" when there is no assurance info; a sanitized name s with
            // no info gives "read_more_s_fallback".
            val tactic = StringBuilder("read_more_")
            tactic.append(AppUtils8.sanitizeName(item.name)).append('_')
            if (info == null) {
              tactic.append("fallback")
            } else {
              tactic.append(info.content.id)
            }
            val tacticName = tactic.toString()
            val sPref = dialog.snowplowTactic
            // When the dialog has no tactic set, the Calendar tools tab tactic is used.
            val tactic2 = sPref ?: ToolsTabTactic.Calendar.snowplowTactic
            MediaUiHelpers.logSymptomAssuranceEvent(context, tacticName, tactic2)
            // The event is logged before the listener is told, so it is recorded even if the
            // listener throws.
            it.onSymptomReadMore(symptom, context.getString(R.string.app_calendar__symptom_read_more), from)
          }
        }
      }
    }
    return Unit
  }
}
