package unnamed

import androidx.core.view.updatePadding
import android.content.Context
import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat

import androidx.appcompat.widget.Toolbar
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxListAdapter

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date

import org.apache.commons.lang3.ArrayUtils
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableFunction
import org.apache.commons.lang3.function.FailableIntFunction
import org.apache.commons.lang3.function.FailablePredicate

// One callback object for many interfaces; [kind] selects what each callback does with host and arg.
class DispatchingAdapter(
    kind: Int,
    host: Any?,
    arg: Any?
) :
    ActivityEventListener,
    FailableIntFunction<Any, Throwable>,
    OnAdManagerAdViewLoadedListener,
    ComponentProvider,
    SuccessContinuation<Any, Any>,
    Continuation<Any, Any>,
    Callback4,
    ChangeListener,
    OnCompleteListener<Any>,
    FailableBooleanSupplier<Throwable>,
    Functions.FailableSupplier<Any, Throwable>,
    Functions.FailableRunnable<Throwable>,
    Consumer2, InboxListAdapter.Listener {
    val kind: Int = kind

    val arg: Any? = arg

    val host: Any? = host

    /**
     * Kind 29 has no branch of its own in onApplyWindowInsets, so it takes the else branch, which
     * casts host to Toolbar and arg to ChildHeaderFragment.
     */
    constructor(c: ChildHeaderFragment, b: Toolbar) : this(29, b, c)

    @Throws(Throwable::class)
    override fun accept(o: Any?) {
        HlsInterstitialsAdsLoader.b(host as AdsMediaSource, arg as InterstitialAdData, o as HlsInterstitialsAdsLoader.Listener)
    }

    @Throws(Throwable::class)
    override fun apply(i: Int): Any {
        return ArrayUtils.i(host as FailableFunction<*, *, *>, arg as Array<Any>, i)
    }

    override fun onIterationFinished(o: Any, vw: EventFlags?) {
        DefaultAnalyticsCollector.A(host as DefaultAnalyticsCollector, arg as PlayerInstance, o as AnalyticsListener, vw)
    }

    public override fun didFinishLoadingCampaigns() {
        val b: InboxActivity = host as InboxActivity
        val c: String? = arg as String?
        b.binding!!.progressBar.visibility = View.GONE
        // A null or empty id means nothing is opened after loading.
        if (c == null || c.length == 0) {
            return
        }
        var position: Int? = null
        // Walks every adapter position and stops at the first campaign whose "id" attribute equals
        // arg. Items without attributes never match.
        for (i in kotlin.ranges.a.f(0, b.getAdapter().getCount())) {
            val item: InboxCampaign? = b.getAdapter().getItem(i) as InboxCampaign?
            var id: String? = null
            val attributes: Map<String, String>? = item?.getAttributes()
            if (attributes != null) {
                id = attributes.get("id")
            }
            if ((id == c)) {
                position = i
                break
            }
        }
        // If no campaign matches, the inbox stays on the list.
        if (position == null) {
            return
        }
        b.openItem(position)
    }

    @Throws(Throwable::class)
    override fun get(): Any {
        return Functions.c(host as Functions.FailableFunction<*, *, *>, arg)
    }

    @Throws(Throwable::class)
    override fun getAsBoolean(): Boolean {
        return when (kind) {
            // Kind 20 casts host as nullable, so it is passed on unchanged even when null. Every
            // other kind uses the Functions variant.
            20 -> {
                Failable.q(host as FailablePredicate<*, *>?, arg)
            }

            else -> {
                Functions.k(host as Functions.FailablePredicate<*, *>, arg)
            }
        }
    }

    @Throws(Throwable::class)
    override fun create(u: DependencyHolder): Any {
        when (kind) {
            4 -> {
                val f: ComponentDefinition = this.arg as ComponentDefinition
                try {
                    // The section is named by host. The finally block ends it even when the
                    // factory throws, keeping begin and end paired on this thread.
                    Trace.beginSection(this.host as String)
                    return f.factory.create(u)
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                val kq: ThrowHelpers = this.arg as ThrowHelpers
                val context: Context = u.get(Context::class.java) as Context
                val str = this.host as String
                val type = kq.kind
                var value: String = ""
                // The value depends on the kind of arg. 19 gives the target SDK and 20 the minimum
                // SDK; each is empty when applicationInfo is null.
                when (type) {
                    19 -> {
                        value = if (context.applicationInfo != null) context.applicationInfo!!.targetSdkVersion.toString() else ""
                    }
                    20 -> {
                        value = if (context.applicationInfo != null) context.applicationInfo!!.minSdkVersion.toString() else ""
                    }
                    21 -> {
                        // The first matching feature wins, in the order tv, watch, auto, embedded.
                        // A device reporting none gives "".
                        value = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv" else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch" else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto" else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded" else ""
                    }
                    else -> {
                        // With no installer recorded, the value stays "".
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
    override fun invoke(o: Any) {
        // The host is the event time, arg is the payload and o is the listener. Any kind not
        // listed, 11 included, is treated as a CommandsEvent, so its payload must be one.
        when (kind) {
            8 -> {
                DefaultAnalyticsCollector.I(host as AnalyticsListener.EventTime, arg as PlaybackParamsEvent, o as AnalyticsListener)
            }

            9 -> {
                DefaultAnalyticsCollector.a(host as AnalyticsListener.EventTime, arg as TracksEvent, o as AnalyticsListener)
            }

            10 -> {
                DefaultAnalyticsCollector.d0(host as AnalyticsListener.EventTime, arg as PlayerErrorEvent, o as AnalyticsListener)
            }

            12 -> {
                DefaultAnalyticsCollector.h(host as AnalyticsListener.EventTime, arg as AudioAttributesEvent, o as AnalyticsListener)
            }

            13 -> {
                DefaultAnalyticsCollector.E(host as AnalyticsListener.EventTime, arg as MetadataEvent, o as AnalyticsListener)
            }

            14 -> {
                DefaultAnalyticsCollector.v(host as AnalyticsListener.EventTime, arg as VideoSizeEvent, o as AnalyticsListener)
            }

            15 -> {
                DefaultAnalyticsCollector.M(host as AnalyticsListener.EventTime, arg as MutableList<*>, o as AnalyticsListener)
            }

            16 -> {
                DefaultAnalyticsCollector.w(host as AnalyticsListener.EventTime, arg as DeviceInfoEvent, o as AnalyticsListener)
            }

            17 -> {
                DefaultAnalyticsCollector.o(host as AnalyticsListener.EventTime, arg as TrackSelectionEvent, o as AnalyticsListener)
            }

            else -> {
                DefaultAnalyticsCollector.l0(host as AnalyticsListener.EventTime, arg as CommandsEvent, o as AnalyticsListener)
            }
        }
    }

    override fun onAdManagerAdViewLoaded(view: AdManagerAdView) {
        val b: BannerAdLoader = host as BannerAdLoader
        val c: AdCallback = arg as AdCallback
        // The app event listener is attached before the view is handed to the loader.
        view.setAppEventListener(BannerAppEventListener(view, "BCAds_Banner"))
        b.onBannerLoaded(view, b.placement, c)
    }

    override fun onApplyWindowInsets(view: View, x5b1: WindowInsetsCompat): WindowInsetsCompat {
        // Every branch pads the toolbar at the top. All but the last pad the content at the
        // bottom.
        when (kind) {
            0 -> {
                val toolbar = host as Toolbar
                val nc1 = arg as EventEditActivity<*>
                val xw = x5b1.getInsets(527)
                toolbar.updatePadding(top = xw.top)
                nc1.binding.root.updatePadding(bottom = xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val toolbar = host as Toolbar
                val activity = arg as CalendarDetailActivity
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                val scroller = activity.scroller
                // If the scroller is null, only the toolbar gets padded.
                if (scroller != null) {
                    scroller.setPadding(scroller.paddingLeft, scroller.paddingTop, scroller.paddingRight, xw.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            26 -> {
                val toolbar = host as Toolbar
                val aw1 = arg as IsItSafeActivity
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                val scrollView = aw1.findViewById<View>(com.fenvetix.pregnancytracker.R.id.scrollView)
                scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            28 -> {
                val toolbar = host as Toolbar
                val view1 = arg as View
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                view1.setPadding(view1.paddingLeft, view1.paddingTop, view1.paddingRight, xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                // This branch covers kind 29 from the secondary constructor and any unlisted kind.
                // The fragment receives the insets before the toolbar is padded.
                val cy = arg as ChildHeaderFragment
                val toolbar = host as Toolbar
                val xw = x5b1.getInsets(1)
                cy.applyInsets(xw)
                toolbar.updatePadding(top = xw.top)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The task outcome is ignored, so the intent is always forwarded.
     */
    override fun onComplete(task: Task<Any>) {
        (host as IntentCompletionHandler).complete(arg as Intent)
    }

    @Throws(Throwable::class)
    override fun run() {
        Functions.g(host as Functions.FailableConsumer<*, *>, arg)
    }

    @Throws(Throwable::class)
    override fun then(task: Task<Any>): Any? {
        when (kind) {
            6 -> {
                val b = host as DatabaseHolder
                val c = arg as Date?
                if (task.isSuccessful()) {
                    val h = b.metadataStore as FetchMetadataStore
                    // Writes happen under the store's lock so concurrent status updates don't
                    // interleave.
                    synchronized(h.lock) {
                        h.prefs.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", c!!.time)
                            .apply()
                    }
                } else {
                    val exception = task.exception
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
                // The original task is returned, so callers further down the chain see the same
                // outcome.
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
                    // A failed connect task is rethrown as IOException and takes the same path as
                    // a network error.
                    if (!c.isSuccessful()) {
                        throw IOException(c.getException())
                    }
                    b.connection = c.getResult() as HttpURLConnection
                    inputStream = b.connection!!.inputStream
                    errorStream = b.connection!!.errorStream
                    val code = b.connection!!.responseCode
                    responseCode = code
                    if (code == 200) {
                        // A 200 response restores the retry budget to 8 and resets the backoff
                        // before the stream is listened to.
                        synchronized(b) { b.retriesRemaining = 8 }
                        b.backoffStore.setBackoff(FetchMetadataStore.DEFAULT_BACKOFF, 0)
                        val handler = b.createStreamHandler(b.connection!!)
                        b.streamHandler = handler
                        handler.listen()
                    }
                } catch (e: IOException) {
                    // In the background a failure resets the retry budget instead of logging.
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
                    // Streams are closed and isConnecting is cleared whatever the outcome.
                    b.closeStreams(inputStream, errorStream)
                    synchronized(b) { b.isConnecting = false }
                    // a missing response code counts as retryable unless running in the background
                    val retryable = !(b.isInBackground || responseCode != null && !LockableHolder.isRetryableStatus(responseCode))
                    // Example: in the background retryable is false, so no failure time is
                    // recorded.
                    if (retryable) {
                        b.recordFailure(Date(p.currentTimeMillis()))
                    }
                    // A non-retryable code other than 200 ends retrying through reportFailure.
                    // Otherwise a new connection is scheduled.
                    if (!retryable && responseCode!! != 200) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        // For 403 the message is read from the connection's error stream instead
                        // of the generic text.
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
                // Both references are cleared so the next attempt starts without the old
                // connection.
                b.connection = null
                b.streamHandler = null
                // The task always completes with null. Failures are handled above through
                // reportFailure or scheduleRetry.
                return Tasks.forResult(null)
            }
        }
    }

    @Throws(Throwable::class)
    override fun then(o: Any?): Task<Any> {
        val b = host as RemoteConfigCache
        val c = arg as SettingsResponse
        // The settings are cached as an already completed task under the cache's monitor. The
        // returned task carries the same value and ignores o.
        synchronized(b) { b.cachedTask = Tasks.forResult(c) }
        return Tasks.forResult(c)
    }
}
