/*
 * Runs one of several unrelated jobs chosen by an integer task id, casting the untyped payload to
 * the type that job expects. The ids 0 to 15 each select their own branch, and any other id falls
 * through to the action dispatcher. The two config loaders share one pattern: they parse a remote
 * JSON string with Gson, log parse errors instead of throwing them, and read a bundled stream when
 * the remote result is null or empty. A payload of the wrong type makes the cast throw
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.adsbynimbus.render.internal.HttpException
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL
import kotlin.text.Charsets

class BackgroundTask(private val taskId: Int, private val payload: Any?) {

    /**
     * Returns the job's result, or Unit for jobs that produce nothing; id 8 returns the payload
     * itself once the cast succeeds.
     */
    suspend fun run(): Any? {
        return when (taskId) {
            0 -> loadFaqConfig(payload as FaqConfigSource)
            1 -> { (payload as () -> Unit).invoke(); Unit }
            2 -> cleanup(payload as Context)
            3 -> updateMainTabSelection(payload as MainTabViewModelHolder)
            4 -> updateTimestamp(payload as TrackerViewModelHolder)
            // A deletion failure that throws is logged as a warning and does not fail the task; a
            // false result from delete is ignored.
            5 -> { try { (payload as File).delete() } catch (e: Throwable) { ErrorLogger.logWarning("ImagePickerViewMolder", e, EventLogData(3)) }; Unit }
            6 -> loadRewardActions(payload as CardsBag)
            7 -> completeAll(payload as Iterator<Completable>)
            8 -> payload as CompletedResult
            9 -> {
                Toast.makeText(
                    (payload as NotificationHost).application,
                    com.fenvetix.pregnancytracker.R.string.loyalty_program__my_points__completed__push,
                    Toast.LENGTH_LONG
                ).show()
                Unit
            }
            10 -> (payload as PointsViewModel).points.value as List<*>
            11 -> collectEditorialPairs(payload as RewardsRepositoryHolder)
            12 -> fetchText(payload as String)
            13 -> sendEmptyEvent(payload as EventSender)
            14 -> (payload as CachedListHolder).items.value as List<*>
            15 -> cancelWorkerNotifications(payload as UserStageNotificationsWorker)
            else -> dispatchActions(payload as ActionRunner)
        }
    }

    /**
     * Returns null when neither source parses; a local result that parses to an empty collection
     * is returned as is.
     */
    private suspend fun loadFaqConfig(source: FaqConfigSource): Any? {
        val json = source.remoteConfig.loyaltyFaqJson.value as String
        var items = null as Collection<*>?

        if (json.isNotEmpty()) {
            val reader = StringReader(json)
            val type = remoteFaqType()
            val parsed = try {
                Gson().fromJson<FaqApiResponse?>(reader, type)
            } catch (e: Throwable) {
                ErrorLogger.logError("JsonUtils", e, ErrorMessages.faqRemoteParseFailed)
                null
            }
            items = parsed?.let { FaqConfigSource.toItems(it) }
        }

        // Falls back to the bundled JSON when the remote config yields nothing
        if (items?.isEmpty() != false) {
            // The reader uses an 8192-char buffer, and use closes it and the underlying stream
            // even when parsing throws.
            val reader = BufferedReader(InputStreamReader(source.localSource.invoke(), Charsets.UTF_8), 8192)
            val response = reader.use { r ->
                val type = localFaqType()
                try {
                    Gson().fromJson<FaqApiResponse?>(r, type)
                } catch (e: Throwable) {
                    ErrorLogger.logError("JsonUtils", e, ErrorMessages.faqLocalParseFailed)
                    null
                }
            }
            items = response?.let { FaqConfigSource.toItems(it) }
        }

        return items
    }

    /**
     * Adds every id in the tab state to the stored dates when that state contains today. Example:
     * today is 5, the stored strings are "3" and "x" (parsed to {3}), and the state is {5,7}; the
     * merged set is {3,5,7} and is written as {"5","7"}.
     */
    private fun updateMainTabSelection(holder: MainTabViewModelHolder) {
        val i = CalendarUtils.today()
        val value = (holder.tabState.ids as StateHolder).value as Set<Long>
        val preferences = holder.preferences
        val saved = StoredValue.readValue((preferences as ConsentValues).viewedAppCalendarPromotionDates) as Iterable<String>
        val set = ArrayList<Long?>().let { destination ->
            for (n in saved) destination.add(n.toLongOrNull())
            destination.filterNotNull().toSet()
        }

        val set2 = if (value.contains(i)) set.plus(value) else set
        ErrorLogger.logDebug("MainTabViewModel", null, ModuleLogData(i, value, set, set2))

        // Writes only when the merge added an id, so when today is missing from the state, or
        // every id is already stored, earlier dates are not pruned.
        if (set2 != set) {
            StoredValue.writeValue(preferences.viewedAppCalendarPromotionDates, set2.filter { it >= i }.map { it.toString() }.toSet(), null, 6)
        }
    }

    private suspend fun cleanup(context: Context) {
        context.deleteFile("birth_preferences.json")
    }

    private fun updateTimestamp(tracker: TrackerViewModelHolder) {
        val pointConnection = tracker.command
        // Stamps the current wall-clock time in milliseconds.
        pointConnection.lastUpdated.updateState(null, System.currentTimeMillis())
    }

    /**
     * Follows the same remote-then-bundled fallback as loadFaqConfig, but parses a list of
     * RewardAction.
     */
    private suspend fun loadRewardActions(bag: CardsBag): Any? {
        val json = (bag.remoteConfig as RemoteConfigValues).rewardActionsJson.value as String
        var items = null as Collection<*>?

        if (json.isNotEmpty()) {
            val reader = StringReader(json)
            val type = remoteRewardActionsType()
            val parsed = try {
                Gson().fromJson<List<RewardAction>?>(reader, type)
            } catch (e: Throwable) {
                ErrorLogger.logError("JsonUtils", e, ErrorMessages.rewardActionsRemoteParseFailed)
                null
            }
            items = parsed?.let { CardsBag.toItems(it) }
        }

        // Falls back to the bundled JSON when the remote config yields nothing
        if (items?.isEmpty() != false) {
            val reader = BufferedReader(InputStreamReader((bag.localSource as () -> InputStream).invoke(), Charsets.UTF_8), 8192)
            val actions = reader.use { r ->
                val type = localRewardActionsType()
                try {
                    Gson().fromJson<List<RewardAction>?>(r, type)
                } catch (e: Throwable) {
                    ErrorLogger.logError("JsonUtils", e, ErrorMessages.rewardActionsLocalParseFailed)
                    null
                }
            }
            items = actions?.let { CardsBag.toItems(it) }
        }

        return items
    }

    private suspend fun completeAll(iterator: Iterator<Completable>) {
        // Completes items one after another in iterator order; an exception stops the remaining
        // items.
        while (iterator.hasNext()) {
            iterator.next().complete()
        }
    }

    /**
     * Maps each trimmed, comma-separated stage name to its content text, and the first content in
     * list order wins on duplicates. Example: "a, b" with text T1 followed by "b" with T2 gives
     * {a=T1, b=T1}.
     */
    private suspend fun collectEditorialPairs(holder: RewardsRepositoryHolder): Map<String, String> {
        val contents = (holder.repository.contents as LazyValue<List<EditorialContent>>).value
        return contents.flatMap { content ->
            content.stageNames.split(",").map { s -> s.trim() to content.text }
        }.distinctBy { it.first }.toMap()
    }

    private suspend fun fetchText(url: String): Any? {
        val connection = URL(url).openConnection() as HttpURLConnection

        try {
            connection.requestMethod = "GET"
            connection.setRequestProperty("Nimbus-Sdkv", "2.35.1")
            connection.connectTimeout = 5000
            connection.readTimeout = 5000

            val responseCode = connection.responseCode
            // Any 2xx code reads the whole body as UTF-8; any other code throws HttpException with
            // the code, the message and the error body.
            if (responseCode in 200..299) {
                val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8), 8192)
                return reader.use { it.readText() }
            } else {
                val str = connection.errorStream?.let {
                    val reader = BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8192)
                    reader.use { it.readText() }
                } ?: ""

                // The trim removes the trailing space left when there is no error body.
                val message = "HTTP ${responseCode}: ${connection.responseMessage}. $str"
                throw HttpException(message.trim())
            }
        } finally {
            // Runs on success and on throw, so the connection is released either way.
            connection.disconnect()
        }
    }

    private suspend fun sendEmptyEvent(sender: EventSender) {
        sender.send(EmptyEvent(null))
    }

    private suspend fun cancelWorkerNotifications(worker: UserStageNotificationsWorker) {
        UserStageNotificationsWorker.cancelScheduledNotifications(worker)
    }

    /**
     * Binds each action to the runner's target and clears isPending only after every bind has
     * returned; an exception leaves it set.
     */
    private suspend fun dispatchActions(runner: ActionRunner) {
        for (action in runner.actions) {
            val target = runner.target
            (action as ActionImpl).bind(target)
        }
        runner.isPending = false
    }

    private fun remoteFaqType() = object : TypeToken<FaqApiResponse>() {}.type
    private fun localFaqType() = object : TypeToken<FaqApiResponse>() {}.type
    /**
     * The anonymous TypeToken subclasses keep the generic type so Gson can build
     * List<RewardAction> despite erasure.
     */
    private fun remoteRewardActionsType() = object : TypeToken<List<RewardAction>>() {}.type
    private fun localRewardActionsType() = object : TypeToken<List<RewardAction>>() {}.type
}
