// Part of the analytics tracker copy (package unnamed, as its callers name it): the tracker core of
// one namespace. EventTask reads its settings while it builds each event's payload, SnowplowManager
// switches its anonymous mode, and its emitter sends the stored payloads.
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.fenvetix.pregnancytracker.R

class Tracker2(val services: TrackerServices) {
    val context: Context = services.context
    val namespace: String = services.namespace

    /** The app id sent with every event ("aid"): the app's configured tracker app id. */
    val appId: String = context.getString(R.string.snowplow_app_id)

    /** The tracker version sent with every event ("tv"): the platform prefix and the app's version. */
    val trackerVersion: String = "andr-" + appVersion(context)

    val devicePlatform: DevicePlatform = DevicePlatform.Mobile

    /** Identifiers and device values of the user that go into every payload. */
    val subject: TrackerSubject? = TrackerSubject(context)

    val session: TrackerSession = TrackerSession(context)

    val eventStore: EventStore = EventStore()

    val emitter: EventEmitter = EventEmitter(context, namespace)

    /** Set from the tracker configuration; while true the user identifiers are stripped from events. */
    @Volatile
    var anonymous: Boolean = services.trackerConfigUpdate.anonymous ?: false

    val anonymousTracking: Boolean
        get() = anonymous

    val applicationContextEnabled: Boolean = true
    val mobileContextEnabled: Boolean = true
    val locationContextEnabled: Boolean = false
    val encodeBase64: Boolean = true

    /** The GDPR basis entity; none is configured by the app. */
    var gdprContext: PredefinedContext2? = null

    /** True once construction is done: later changes of [anonymous] force a new session. */
    var builderFinished: Boolean = false
        private set

    init {
        emitter.emittingPaused.set(services.emitterConfigUpdate.isPaused ?: false)
        builderFinished = true
    }

    enum class DevicePlatform(val value: String) {
        Mobile("mob"),
    }

    private companion object {
        fun appVersion(context: Context): String = try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            info.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
