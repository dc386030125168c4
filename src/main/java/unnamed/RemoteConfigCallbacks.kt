/*
 * Implements three callback roles, chosen by the constructor's kind, with host and arg cast per
 * branch to the inputs that branch needs. As a ComponentProvider, create either runs a component
 * definition's factory inside a trace section or builds a LibraryVersionInfo from the Context. The
 * task-to-value then either records a Remote Config fetch outcome in shared preferences (kind 6)
 * or handles the realtime connection task, resetting retries on success and otherwise choosing
 * between retry and failure. The task-returning then stores a settings response as the cache's
 * completed task.
 */
package unnamed

import android.content.Context
import android.os.Trace
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

/** Firebase internals R8 merged into DispatchingAdapter (component factories and library version info, Remote Config fetch status, realtime connection, settings cache); split by role, Firebase internals that no app code reaches. */
class RemoteConfigCallbacks(
    @JvmField val kind: Int,
    @JvmField val host: Any?,
    @JvmField val arg: Any?
) : ComponentProvider, SuccessContinuation<Any, Any>, Continuation<Any, Any> {
    /**
     * Kind 4 needs host to be the trace section name and arg a ComponentDefinition. Any other kind
     * needs arg to be a ThrowHelpers and host the library name, so a mismatched kind throws
     * ClassCastException.
     */
    @Throws(Throwable::class)
    override fun create(u: DependencyHolder): Any {
        when (kind) {
            4 -> {
                val f: ComponentDefinition = this.arg as ComponentDefinition
                try {
                    Trace.beginSection(this.host as String)
                    return f.factory.create(u)
                } finally {
                    // The section ends in finally, so it is closed even when the factory throws.
                    Trace.endSection()
                }
            }

            else -> {
                val kq: ThrowHelpers = this.arg as ThrowHelpers
                val context: Context = u.get(Context::class.java) as Context
                val str = this.host as String
                val type = kq.kind
                // The value stays empty when applicationInfo is null, when no device-type feature
                // matches, or when there is no installer package name.
                var value: String = ""
                // The helper's kind selects the value: 19 is the target SDK, 20 the minimum SDK,
                // 21 the device form factor, and any other kind a value derived from the installer
                // package name.
                when (type) {
                    19 -> {
                        value = if (context.applicationInfo != null) context.applicationInfo!!.targetSdkVersion.toString() else ""
                    }
                    20 -> {
                        value = if (context.applicationInfo != null) context.applicationInfo!!.minSdkVersion.toString() else ""
                    }
                    21 -> {
                        // The checks run in order, so a device that reports both the television
                        // and watch features is labelled tv.
                        value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv" else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch" else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto" else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded" else ""
                    }
                    else -> {
                        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                        if (installerPackageName != null) {
                            value = FirebaseCommonRegistrar.a(installerPackageName)
                        }
                    }
                }
                return LibraryVersionInfo(str, value)
            }
        }
    }

    @Throws(Throwable::class)
    override fun then(task: Task<Any>): Any? {
        // Kind 6 needs host to be a DatabaseHolder and arg the fetch time as a Date. Any other
        // kind needs host to be a LockableHolder and arg the task that opened the HTTP connection.
        when (kind) {
            6 -> {
                val b = host as DatabaseHolder
                val c = arg as Date?
                if (task.isSuccessful()) {
                    // Success stores status -1 and the fetch time from arg, which must be non-null
                    // here or the !! throws.
                    val h = b.metadataStore as FetchMetadataStore
                    // Each write holds the store's lock, so concurrent status updates are applied
                    // one at a time.
                    synchronized(h.lock) {
                        h.prefs.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", c!!.time)
                            .apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task without an exception writes nothing. Throttling records status
                    // 2 and any other exception records status 1.
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val h2 = b.metadataStore as FetchMetadataStore
                            synchronized(h2.lock) {
                                h2.prefs.edit()
                                    .putInt(
                                        "last_fetch_status",
                                        2
                                    )
                                    .apply()
                            }
                        } else {
                            val h3 = b.metadataStore as FetchMetadataStore
                            synchronized(h3.lock) {
                                h3.prefs.edit()
                                    .putInt(
                                        "last_fetch_status",
                                        1
                                    )
                                    .apply()
                            }
                        }
                    }
                }
                // The input task is returned unchanged, so the chain still sees the original
                // result or failure.
                return task
            }

            else -> {
                val b = host as LockableHolder
                val c = arg as Task<*>
                val p = b.clock
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                try {
                    // A failed connection task becomes an IOException, so the catch below handles
                    // it like a stream error.
                    if (!c.isSuccessful()) {
                        throw IOException(c.getException())
                    }
                    b.connection = c.getResult() as HttpURLConnection
                    inputStream = b.connection!!.inputStream
                    errorStream = b.connection!!.errorStream
                    val code = b.connection!!.responseCode
                    responseCode = code
                    // Only HTTP 200 resets retries to 8, resets the backoff and starts listening.
                    // listen() runs inside this try, so an IOException from the stream also
                    // reaches the catch.
                    if (code == 200) {
                        synchronized(b) { b.retriesRemaining = 8 }
                        b.backoffStore.setBackoff(FetchMetadataStore.DEFAULT_BACKOFF, 0)
                        val handler = b.createStreamHandler(b.connection!!)
                        b.streamHandler = handler
                        handler.listen()
                    }
                } catch (e: IOException) {
                    // In the background the failure is not logged and the retry budget is restored
                    // to 8 instead.
                    if (b.isInBackground) {
                        synchronized(b) { b.retriesRemaining = 8 }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            e
                        )
                    }
                } finally {
                    b.closeStreams(inputStream, errorStream)
                    synchronized(b) { b.isConnecting = false }
                    // a missing response code counts as retryable unless running in the background
                    val retryable = !(b.isInBackground || responseCode != null && !LockableHolder.isRetryableStatus(responseCode))
                    if (retryable) {
                        // Each retryable outcome records a failure at the clock's current time.
                        b.recordFailure(Date(p.currentTimeMillis()))
                    }
                    // A non-retryable non-200 code reports failure, with a 403's message read from
                    // the error stream. Every other case, including a 200 whose stream has ended,
                    // schedules a retry.
                    if (!retryable && responseCode != null && responseCode != 200) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        val errorMessage = if (responseCode == 403) LockableHolder.readErrorMessage(b.connection!!.errorStream) else message
                        FirebaseRemoteConfigServerException(
                            responseCode,
                            errorMessage,
                            FirebaseRemoteConfigException.a.UNKNOWN
                        )
                        b.reportFailure()
                    } else {
                        b.scheduleRetry()
                    }
                }
                // The connection and handler are cleared after the finally block, so the next
                // attempt starts from null.
                b.connection = null
                b.streamHandler = null
                // The task always completes with null, so its result says nothing about whether
                // the connection worked.
                return Tasks.forResult(null)
            }
        }
    }

    /**
     * The settings response is wrapped in a completed task and stored as the cache's task under
     * the cache's monitor, and an equal completed task is returned. The incoming value o is
     * ignored.
     */
    @Throws(Throwable::class)
    override fun then(o: Any?): Task<Any> {
        val b = host as RemoteConfigCache
        val c = arg as SettingsResponse
        synchronized(b) { b.cachedTask = Tasks.forResult(c) }
        return Tasks.forResult(c)
    }

}
