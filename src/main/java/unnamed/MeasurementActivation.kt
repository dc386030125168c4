/*
 * Starts the ad measurement support once per process: the first call marks initState as activated,
 * and later calls return at once. It gives DatabaseProvider a connector built around a Handler on
 * the calling thread. It also registers lifecycle callbacks when the context is an Application and
 * stores the UI mode manager, display density and window manager. Finally it registers
 * MeasurementBroadcastReceiver instances for HDMI audio plugging (type 3) and for screen off and
 * on (type 5). AppStateTracker is seeded with whether the process starts in the foreground.
 */
@file:JvmName("MeasurementActivation")

package unnamed

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.ActivityManager
import android.app.Application
import android.app.UiModeManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Path
import android.os.Handler
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.leanback.transition.FadeAndShortSlide
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.stats.WakeLock
import com.localytics.androidx.Localytics
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.channels.BufferOverflow
import org.json.JSONException
import org.json.JSONObject

/*
 * Activation of the ad measurement (viewability) library at start: its database provider, the
 * lifecycle, audio, screen-state and foreground observers it needs. This was merged into AppUtils.kt.
 */

fun initialize(application: Application) {
    val applicationContext = application.applicationContext
    AppComponentHolder.checkNotNull(applicationContext, "Application Context cannot be null")
    val state = initState
    // The flag is set before any registration, so a second call returns here even if this call
    // stops partway.
    if (state.activated) return
    state.activated = true

    val provider = DatabaseProvider.getInstance()
    val sessionDetector = ReaderUtils()
    // Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
    // such as the main thread.
    val eventLoop = Handler()
    provider.connector = ABTExperimentConnector(eventLoop, applicationContext, sessionDetector, provider)

    val isApplication = applicationContext is Application
    if (isApplication) {
        (applicationContext as Application).registerActivityLifecycleCallbacks(SegmentFinder.instance)
    }
    // "uimode" and "window" are the values of Context.UI_MODE_SERVICE and Context.WINDOW_SERVICE.
    DatePickerDialogs.uiModeManager = applicationContext.getSystemService("uimode") as UiModeManager?

    DisplayInfo.density = applicationContext.resources.displayMetrics.density
    DisplayInfo.windowManager = applicationContext.getSystemService("window") as WindowManager?

    // loads the shared audio output state
    AudioOutputState.instance
    val hdmiFilter = IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
    applicationContext.registerReceiver(MeasurementBroadcastReceiver(3), hdmiFilter)
    AppContext.instance.context = applicationContext.applicationContext

    val tracker = AppStateTracker.instance
    val observer = tracker.observer
    // Skipped when the tracker is already started, so the observer is registered once. The
    // starting foreground state comes from comparing the process importance with
    // IMPORTANCE_FOREGROUND.
    if (!tracker.started) {
        if (isApplication) {
            (applicationContext as Application).registerActivityLifecycleCallbacks(observer)
        }
        observer.tracker = tracker
        observer.registered = true
        observer.foreground =
            com.onetrust.otpublishers.headless.Internal.Helper.a.g().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        tracker.inForeground = observer.foreground
        tracker.started = true
    }

    ClickDispatcher.instance.contextRef = WeakReference(applicationContext)
    val screenFilter = IntentFilter("android.intent.action.SCREEN_OFF")
    screenFilter.addAction("android.intent.action.SCREEN_ON")
    // Type 5 has no branch of its own in MeasurementBroadcastReceiver, so it reaches the fallback
    // that reports to ScreenStateMonitor.
    applicationContext.registerReceiver(MeasurementBroadcastReceiver(5), screenFilter)
    Executors.newSingleThreadExecutor().execute(ViewAttachListener(applicationContext, 17))
}

