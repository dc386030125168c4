package unnamed

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Loads the data of a home screen widget provider's widgets in the background and hands the
 * result back to the provider ([BaseAppWidgetProvider]) as the broadcast its onReceive maps to a
 * state: [Loaded] (its bundle goes along as the intent's extras), [NoData], [NoAccount], or the
 * error state when loading fails. Only [widgetIds] of [provider] are updated.
 */
abstract class AppWidgetDataLoader(
    private val application: Application,
    private val provider: ComponentName?,
    private val widgetIds: IntArray?,
) {

    /** The widgets' data: a [Loaded], [NoData] or [NoAccount] state. */
    abstract suspend fun loadData(): Any?

    /** Starts the load; the provider hears of its result (a provider-less loader loads nothing). */
    fun startCollecting() {
        val provider = provider ?: return
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val state = try {
                loadData()
            } catch (e: Exception) {
                Logger2.error("BcAppWidgetProvider", e) { "Failed to load widget data: $provider" }
                null
            }
            val action = when (state) {
                is Loaded -> "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_DATA"
                is NoData -> "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_NO_DATA"
                is NoAccount -> "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_NO_ACCOUNT"
                else -> "com.fenvetix.pregbaby.appwidget.APP_WIDGET_UPDATE_WITH_ERROR"
            }
            val intent = Intent(action)
            intent.component = provider
            intent.putExtra("EXTRA.app_widget_ids", widgetIds)
            if (state is Loaded) intent.putExtras(state.data)
            application.sendBroadcast(intent)
        }
    }
}
