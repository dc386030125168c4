/*
 * After a settings fetch succeeds, this takes the fetched settings JSON and caches it to a file
 * with its expiry. It then records the instance identifier and publishes the parsed settings. The
 * JSON comes from a task run on the executor held in primary, and the call blocks until that task
 * finishes. Everything after that works on the settings controller in secondary. A null JSON skips
 * all of it, and in both cases the continuation returns an already completed task with a null
 * result.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.DateFormatSymbols
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.simpleframework.xml.core.Persister
import rx.exceptions.Exceptions

/**
 * The Firebase Crashlytics SDK's settings fetch continuation, split out of FeedCache (R8 merged
 * it there). [primary] holds the executors, [secondary] the settings controller. Firebase is not
 * served (stubs/ stand in); nothing in the app calls it.
 */
class FirebaseSettingsContinuation(var primary: Any?, var secondary: Any?) : SuccessContinuation<Void?, Void?> {

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(`object`: Void?): Task<Void?> {
        val controller = secondary as SettingsHolder
        // get() blocks the calling thread until the submitted task ends and rethrows its failure
        // as ExecutionException, as the throws clause declares.
        val settingsJson = ((primary as ResourceHolder).executors as ExecutorHolder).executor
            .submit(FeedCacheTask(this, 8)).get() as JSONObject?
        var fileWriter: FileWriter? = null
        if (settingsJson != null) {
            val parser = controller.parser as SettingsParser
            val settings = parser.parseSettingsJson(settingsJson)
            val localSettingsData = controller.cacheFile as CacheFile
            // expires_at is put into the JSON before it is written, so the cached copy and the
            // logged settings both carry the expiry the parser computed.
            val expires = settings.expiresAtMillis
            // Level 2 is Log.VERBOSE, matching the Log.v call it guards.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            try {
                settingsJson.put("expires_at", expires)
                fileWriter = FileWriter(localSettingsData.file)
                fileWriter.write(settingsJson.toString())
                fileWriter.flush()
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                Logger5.closeOrLog(fileWriter, "Failed to close settings writer.")
            }

            SettingsHolder.logSettings("Loaded settings: ", settingsJson)

            val instanceID = (controller.sessionState as SessionState).instanceId
            val context = controller.context as Context
            // apply() writes asynchronously.
            val editor = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            // apply queues the write, so the identifier may not yet be on disk when the settings
            // are published below.
            editor.putString("existing_instance_identifier", instanceID)
            editor.apply()

            (controller.settings as AtomicReference<Any?>).set(settings)
            ((controller.settingsTask as AtomicReference<*>).get() as TaskCompletionSource<Any?>)
                .trySetResult(settings)
        }
        // Before this return, the settings go into the settings reference and then to the pending
        // task through trySetResult, which leaves an already completed task as it is instead of
        // throwing; a null JSON reaches this same completed result.
        return Tasks.forResult(null)
    }
}
