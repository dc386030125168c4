/*
 * Runs one of many small jobs on whatever thread executes it, choosing the job by an integer kind
 * and taking its two inputs from untyped target and argument fields. Each kind casts those fields
 * to the types it expects, so a task must be built with the matching pair or run throws
 * ClassCastException. Most kinds cast and forward to a single call, but the event kind builds
 * tracker payloads. That path adds base fields, subject data, rule-derived values and context
 * entities, then applies filter rules, and queues each accepted payload on a background emitter.
 */
package unnamed

import androidx.media3.common.util.Log
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.IInterface
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView

import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture

import ja.burhanrashid52.photoeditor.PhotoEditorView

import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref

/**
 * The constructor fields are stored as given and only read by run, which switches on kind; any
 * kind without its own branch, including 23, falls to the last branch. The suppression covers the
 * generic casts of collections and futures, which are not checked at run time.
 */
@Suppress("UNCHECKED_CAST")
class EventTask(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Builds one payload per queued event, reading tracker settings and the event store on every
     * pass. Steps run in a fixed order: base fields, subject, enrichment rules, context entities,
     * generated entities, event body, contexts envelope, then filtering.
     */
    private fun processEvents() {
        // Only the second element of each pair is used, and it must be a TrackerEvent.
        val events = (target as Ref.ObjectRef<*>).element as Iterable<Pair<*, *>>
        val tracker: Tracker2 = argument as Tracker2
        for (pair in events) {
            val event: TrackerEvent = pair.second as TrackerEvent
            // A fresh builder per event keeps fields from one event out of the next.
            val payload = PayloadBuilder()
            val schema: String? = event.schema
            if (schema != null) {
                schema == "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0"
            }
            payload.add("eid", event.eventId.toString())
            payload.add("dtm", event.timestamp.toString())
            payload.add("aid", tracker.appId)
            payload.add("tna", "mainTracker")
            payload.add("tv", tracker.trackerVersion)
            val subject: TrackerSubject? = tracker.subject
            if (subject != null) {
                // In anonymous mode the subject map is copied before the identifier keys are
                // removed, so the subject's own map keeps them for later calls.
                val anonymous = tracker.anonymousTracking
                var pairs = subject.pairs
                if (anonymous) {
                    pairs = HashMap(pairs)
                    pairs.remove("uid")
                    pairs.remove("duid")
                    pairs.remove("tnuid")
                    pairs.remove("ip")
                }
                payload.addMap(HashMap(pairs))
            }
            payload.add("p", tracker.devicePlatform.value)
            // Custom events report their own name as the event code; all others use the fixed "ue"
            // code and carry their data in the wrapped body added further down.
            if (event.isCustom) {
                payload.add("e", event.eventName)
            } else {
                payload.add("e", "ue")
            }

            // Rules that add values to the event payload
            val payloadStore: EventStore = tracker.eventStore
            // The store is locked while its rule maps are read and rules run, so rule lists cannot
            // change mid-iteration.
            synchronized(payloadStore) {
                val linkedList: LinkedList<EventRule> = LinkedList()
                // Schema-specific rules are queued before the "*" rules, so they run first; a null
                // schema is simply a lookup that finds nothing unless such a key exists.
                val schemaRules = payloadStore.payloadRules[event.schema] as List<EventRule>?
                if (schemaRules != null) {
                    linkedList.addAll(schemaRules)
                }
                val globalRules = payloadStore.payloadRules["*"] as List<EventRule>?
                if (globalRules != null) {
                    linkedList.addAll(globalRules)
                }
                for (rule in linkedList) {
                    // A rule only runs if the store has an identifier for it; the identifier
                    // selects the state definition passed to the rule.
                    val identifier = payloadStore.ruleIdentifiers[rule] as String?
                    if (identifier != null) {
                        val values = rule.enrich(event, event.state.getDefinition(identifier))
                        if (values != null) {
                            for (entry in values.entries) {
                                val key = entry.key
                                val value = entry.value
                                // A value is only written when the key is absent or holds null, so
                                // the first rule to supply a key wins. For example, if a schema
                                // rule gives "x" = 1 and a "*" rule gives "x" = 2, the payload
                                // keeps 1.
                                if (event.payload()[key] == null) {
                                    event.payload()[key] = value
                                }
                            }
                        }
                    }
                }
            }

            if (tracker.applicationContextEnabled) {
                // The application entity is attached only when the helper returns one.
                val applicationEntity: SelfDescribingEvent? = ContextHelper.createApplicationEntity(tracker.context)
                if (applicationEntity != null) {
                    event.contexts().add(applicationEntity)
                }
            }

            if (tracker.mobileContextEnabled) {
                val session: TrackerSession = tracker.session
                val anonymous = tracker.anonymousTracking
                // The session lock keeps initialize, refresh and update from running twice when
                // events are processed at the same time. For example, with a refresh interval of
                // 1000 ms, a last refresh at 5000 and now at 6200, the gap is 1200, so refresh
                // runs.
                synchronized(session) {
                    if (!session.initialized) {
                        session.initialize()
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - session.lastRefreshTime >= session.refreshInterval) {
                        session.refresh()
                    }
                    if (currentTimeMillis - session.lastUpdateTime >= session.updateInterval) {
                        session.update()
                    }
                }
                // The context data is read after the lock is released, so it reflects the session
                // as of the refresh or update just done.
                val mobileContext = session.contextData
                val mobileContextDefaults: Array<String> =
                    arrayOf("osType", "osVersion", "deviceManufacturer", "deviceModel")
                // The mobile context is attached only if all four device keys are present; a
                // single missing key drops the whole entity.
                var hasDefaults = true
                for (key in mobileContextDefaults) {
                    if (!mobileContext.containsKey(key)) {
                        hasDefaults = false
                        break
                    }
                }
                var selfDescribingEvent: SelfDescribingEvent? = null
                if (hasDefaults) {
                    // In anonymous mode, a copy without the advertising identifier is sent,
                    // leaving the session's own map unchanged.
                    selfDescribingEvent = if (anonymous && session.contextData.containsKey("androidIdfa")) {
                        val data = HashMap(session.contextData)
                        data.remove("androidIdfa")
                        SelfDescribingEvent(
                            "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3",
                            data
                        )
                    } else {
                        SelfDescribingEvent(
                            "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3",
                            session.contextData
                        )
                    }
                }
                if (selfDescribingEvent != null) {
                    event.contexts().add(selfDescribingEvent)
                }
            }

            // Skip-context events get no location or GDPR entity, but rule-generated entities are
            // still added below.
            if (!event.isSkipContext) {
                if (tracker.locationContextEnabled) {
                    val context: Context = tracker.context
                    // Provider choice: "gps" if it is enabled, otherwise "network" if it is
                    // enabled, otherwise the first enabled provider or none. With no location
                    // manager the provider ends up null and no location is read.
                    var provider: String? = "network"
                    val locationManager = context.getSystemService("location") as? LocationManager
                    val lastKnownLocation: Location? = try {
                        if (locationManager != null && locationManager.isProviderEnabled("gps")) {
                            provider = "gps"
                        } else if (locationManager == null || !locationManager.isProviderEnabled("network")) {
                            val providers = locationManager?.getProviders(true)
                            provider = if (providers != null && providers.size > 0) providers[0] else null
                        }
                        if (provider != null && provider.length > 0 && locationManager != null) {
                            locationManager.getLastKnownLocation(provider)
                        } else {
                            null
                        }
                    } catch (e: SecurityException) {
                        AppHelpers2.logError("xla", "Exception occurred when retrieving location: %s", e.toString())
                        null
                    }
                    var locationEntity: SelfDescribingEvent? = null
                    if (lastKnownLocation != null) {
                        val map = HashMap<String, Any>()
                        ContextHelper.putValue("latitude", lastKnownLocation.latitude, map)
                        ContextHelper.putValue("longitude", lastKnownLocation.longitude, map)
                        ContextHelper.putValue("altitude", lastKnownLocation.altitude, map)
                        ContextHelper.putValue("latitudeLongitudeAccuracy", lastKnownLocation.accuracy, map)
                        ContextHelper.putValue("speed", lastKnownLocation.speed, map)
                        ContextHelper.putValue("bearing", lastKnownLocation.bearing, map)
                        ContextHelper.putValue("timestamp", System.currentTimeMillis(), map)
                        // The geolocation entity is built only when the map holds both latitude
                        // and longitude.
                        val requiredKeys: Array<String> = arrayOf("latitude", "longitude")
                        var complete = true
                        for (key in requiredKeys) {
                            if (!map.containsKey(key)) {
                                complete = false
                                break
                            }
                        }
                        if (complete) {
                            locationEntity = SelfDescribingEvent(
                                "iglu:com.snowplowanalytics.snowplow/geolocation_context/jsonschema/1-1-0",
                                map
                            )
                        }
                    }
                    if (locationEntity != null) {
                        event.contexts().add(locationEntity)
                    }
                }
                val context: PredefinedContext2? = tracker.gdprContext
                if (context != null) {
                    val h: HashMap<String, Any?> = HashMap()
                    val basis = (context.basis as GdprBasis).toString()
                    // Locale.ROOT keeps the lowercase basis name independent of the device
                    // language.
                    h["basisForProcessing"] = basis.lowercase(Locale.ROOT)
                    h["documentId"] = context.documentId as String?
                    h["documentVersion"] = context.documentVersion as String?
                    h["documentDescription"] = context.documentDescription as String?
                    val gdprEvent = SelfDescribingEvent(
                        "iglu:com.snowplowanalytics.snowplow/gdpr/jsonschema/1-0-0",
                        h
                    )
                    event.contexts().add(gdprEvent)
                }
            }

            // Rules that generate additional entities
            val entityStore: EventStore = tracker.eventStore
            val generatedEntities: LinkedList<SelfDescribingEvent> = LinkedList()
            // Entity rules are keyed by schema or, for events without one, by event name, and then
            // by "*". Collected entities are held in a local list and attached only after the
            // store lock is released.
            synchronized(entityStore) {
                val a2: String = event.schema ?: event.eventName
                val linkedList: LinkedList<EventRule> = LinkedList()
                val schemaRules = entityStore.entityRules[a2] as List<EventRule>?
                if (schemaRules != null) {
                    linkedList.addAll(schemaRules)
                }
                val globalRules = entityStore.entityRules["*"] as List<EventRule>?
                if (globalRules != null) {
                    linkedList.addAll(globalRules)
                }
                for (rule in linkedList) {
                    val stateId = entityStore.ruleIdentifiers[rule] as String?
                    if (stateId != null) {
                        // Rules returning null add nothing; any other result is cast and appended
                        // whole.
                        val collectedEventList = rule.collect(event, event.state.getDefinition(stateId))
                        if (collectedEventList != null) {
                            generatedEntities.addAll(collectedEventList as Collection<SelfDescribingEvent>)
                        }
                    }
                }
            }
            for (xg in generatedEntities) {
                event.contexts().add(xg)
            }

            val k = tracker.encodeBase64
            // A wrapped event has its self-describing data placed in an unstruct_event envelope,
            // with the base64 flag choosing between the two field keys. Its other payload entries
            // are merged as plain fields, leaving out the wrapped entry so it is not sent twice.
            if (event.isWrapped) {
                val payload3 = event.payload()["selfDescribingEventData"] as SelfDescribingEvent?
                if (payload3 != null) {
                    val ueEvent = mutableMapOf<String, Any?>(
                        "schema" to "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
                    )
                    ueEvent["data"] = payload3.map
                    payload.addJson(ueEvent, k, "ue_px", "ue_pr")
                }
                val filteredPayloadData = LinkedHashMap<Any?, Any?>()
                for (entry in event.payload().entries) {
                    if (entry.key != "selfDescribingEventData") {
                        filteredPayloadData[entry.key] = entry.value
                    }
                }
                payload.addMap(filteredPayloadData)
            } else if (event.isCustom) {
                // Custom events merge their payload fields directly, without an envelope.
                payload.addMap(event.payload())
            } else {
                // For other events the whole payload becomes the data of a self-describing event
                // under the event's schema. An event with no schema adds no body.
                val eventSchema = event.schema
                if (eventSchema != null) {
                    val customPayload = event.payload()
                    val customEvent = SelfDescribingEvent(eventSchema, customPayload)
                    val ueEvent = MapUtils.singleEntryMap(
                        "schema",
                        "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
                    )
                    ueEvent["data"] = customEvent.map
                    payload.addJson(ueEvent, k, "ue_px", "ue_pr")
                }
            }
            val k2 = tracker.encodeBase64
            // Contexts are only sent when at least one entity was attached; each entity's map goes
            // into one list under the contexts schema.
            if (!event.contexts().isEmpty()) {
                val jsonList = LinkedList<Any?>()
                for (xg in event.contexts()) {
                    jsonList.add(xg.map)
                }
                val contextEvent = SelfDescribingEvent(
                    "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1",
                    jsonList
                )
                payload.addJson(contextEvent.map, k2, "cx", "co")
            }

            // Filter rules may drop the event; otherwise url and referrer are added
            var accepted = true
            run filter@{
                val filterStore: EventStore = tracker.eventStore
                synchronized(filterStore) {
                    val eventSchema: String = event.schema ?: event.eventName
                    val linkedList: LinkedList<EventRule> = LinkedList()
                    var rulesForEvent = filterStore.filterRules[eventSchema] as List<EventRule>?
                    if (rulesForEvent != null) {
                        linkedList.addAll(rulesForEvent)
                    }
                    rulesForEvent = filterStore.filterRules["*"] as List<EventRule>?
                    if (rulesForEvent != null) {
                        linkedList.addAll(rulesForEvent)
                    }
                    for (rule in linkedList) {
                        val ruleId = filterStore.ruleIdentifiers[rule] as String?
                        if (ruleId != null) {
                            val stateDefinition = event.state.getDefinition(ruleId)
                            val ruleResult: Boolean? = when (rule.type) {
                                0, 1, 2 -> null
                                else -> if (event.schema == "iglu:com.snowplowanalytics.mobile/screen_end/jsonschema/1-0-0") {
                                    stateDefinition != null
                                } else {
                                    false
                                }
                            }
                            if (ruleResult == false) {
                                accepted = false
                                // Returning from the labelled block also skips the url and
                                // referrer step, so dropped events never get those fields.
                                return@filter
                            }
                        }
                    }
                }
                // URL and referrer are read only for non-custom events: from the payload for
                // deep-link events, and from the first ScreenEntity among the contexts for screen
                // views. Values that are not strings become null and are left out.
                if (!event.isCustom) {
                    var url: String? = null
                    var referrer: String? = null
                    if (event.schema == "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0") {
                        url = event.payload()["url"] as? String
                        referrer = event.payload()["referrer"] as? String
                    } else if (event.schema == "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0") {
                        for (xg in event.contexts()) {
                            if (xg is ScreenEntity) {
                                val values = xg.values
                                url = values["url"] as? String
                                referrer = values["referrer"] as? String
                                break
                            }
                        }
                    }
                    if (url != null) {
                        payload.add("url", ContextHelper.cleanUrl(url))
                    }
                    if (referrer != null) {
                        payload.add("refr", ContextHelper.cleanUrl(referrer))
                    }
                }
            }

            // Accepted payloads are logged and handed to the background executor under the
            // emitter's tag. The store is told the event was tracked, and continue skips the
            // filtered-out log line.
            if (accepted) {
                AppHelpers2.logVerbose("q2a", "Adding new payload to event storage: %s", payload)
                val emitter: EventEmitter = tracker.emitter
                BackgroundExecutor.execute(emitter.tag, false, TaskRunnable(3, emitter, payload))
                tracker.eventStore.onEventTracked(event)
                continue
            }
            AppHelpers2.logDebug("q2a", "Event not tracked due to filtering: %s", event.eventId)
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val ref = target as MediaSessionImpl
                val intent: Intent = argument as Intent
                var h: ControllerInfo? = ref.getMediaButtonController()
                if (h == null) {
                    val componentName: ComponentName? = intent.component
                    val packageName: String = if (componentName != null) {
                        componentName.packageName
                    } else {
                        "androidx.media3.session.MediaSessionService"
                    }
                    h = ControllerInfo(
                        SessionUserInfo(packageName, -1, -1),
                        1008000300,
                        7,
                        false,
                        null,
                        Bundle.EMPTY
                    )
                }
                // A false return means the session did not handle the intent; it is only logged.
                if (!ref.handleMediaButtonIntent(h, intent)) {
                    Log.w("MSessionService", "Ignored unrecognized media button intent.")
                }
                return
            }

            1 -> {
                // The controller is found by the callback's binder. Callbacks that do not match a
                // known controller are ignored, so the call cannot fail for an unknown one.
                val receiver = target as SessionHolder
                val callback: IInterface = argument as ControllerCallback
                val impl = receiver.impl
                val controllerInfo2 = impl.getControllerInfo(callback.asBinder())
                if (controllerInfo2 != null) {
                    impl.disconnectController(controllerInfo2)
                }
                return
            }

            2 -> {
                val sessionHolder = target as SessionHolder
                // The controller may be null; it is passed on unchanged.
                val controllerInfo4 = argument as ControllerInfo?
                sessionHolder.impl.handleController(controllerInfo4)
                return
            }

            3 -> {
                // Casts both fields and delegates to the static helper with them.
                MediaSourceEventListener.EventDispatcher.a(
                    target as ListenerEvent,
                    argument as MediaSourceEventListener
                )
                return
            }

            4 -> {
                // Listens for connectivity-change broadcasts with a new receiver bound to the
                // monitor; nothing here unregisters it.
                val monitor = target as ConnectionMonitor2
                val context = argument as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(ConnectivityReceiver(monitor, 4), intentFilter)
                return
            }

            5 -> {
                val listener = target as ConnectivityReceiver
                val context: Context = argument as Context
                val monitor: ConnectionMonitor2 = listener.owner as ConnectionMonitor2
                // The state starts at 4 and each branch that returns from the run block keeps its
                // value. A null manager or an uncaught subtype falls to the final assignment of 0.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
                // Maps the active network to a network type code
                var state = 4
                run {
                    if (connectivityManager != null) {
                        val activeNetworkInfo: NetworkInfo?
                        try {
                            activeNetworkInfo = connectivityManager.activeNetworkInfo
                        } catch (e: SecurityException) {
                            state = 0
                            return@run
                        }
                        // No active network, or one that is not connected, gives 1.
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
                            state = 1
                            return@run
                        }
                        val type = activeNetworkInfo.type
                        // Type 1 gives 2, type 6 gives 5, type 9 gives 7, and any other type
                        // except 0, 4 and 5 gives 8. Types 0, 4 and 5 are resolved by subtype. For
                        // example, type 7 gives 8.
                        if (type != 0) {
                            if (type == 1) {
                                state = 2
                                return@run
                            }
                            if (type != 4 && type != 5) {
                                state = if (type != 6) {
                                    if (type != 9) 8 else 7
                                } else {
                                    5
                                }
                                return@run
                            }
                        }
                        // Subtypes 1 and 2 give 3, the listed group keeps 4, 13 gives 5, 18 gives
                        // 2, and an unlisted subtype such as 16 gives 6. Subtype 20 gives 9 on API
                        // 29 and later, but below that it falls through to 0.
                        when (activeNetworkInfo.subtype) {
                            1, 2 -> {
                                state = 3
                                return@run
                            }
                            3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> return@run
                            13 -> {
                                state = 5
                                return@run
                            }
                            18 -> {
                                state = 2
                                return@run
                            }
                            20 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                state = 9
                                return@run
                            }
                            else -> {
                                state = 6
                                return@run
                            }
                        }
                    }
                    state = 0
                }
                // On API 31 and later, a result of 5 registers a network callback for the monitor
                // instead of reporting the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && state == 5) {
                    NetworkCallbackHelper.registerCallback(context, monitor)
                } else {
                    monitor.updateNetworkType(state)
                }
                return
            }

            6 -> {
                // Casts both fields and delegates to the static helper with them.
                OfflineLicenseHelper.b(
                    target as OfflineLicenseHelper,
                    argument as SettableFuture<Any?>
                )
                return
            }

            7 -> {
                (target as DataStorePreference).resumeOn(argument as TimestampHolder, Unit)
                return
            }

            8 -> {
                val photoEditActivity = target as PhotoEditActivity
                val cropButton = argument as View
                val binding = photoEditActivity.binding

                // The crop button is pinned to the bottom-right corner of the picture as drawn.
                // mapRect runs the drawable's intrinsic bounds through the view's image matrix to
                // get its on-screen bounds inside the view.
                val imageView: ImageView = (binding.editor as PhotoEditorView).source
                val drawable = imageView.drawable
                if (drawable != null) {
                    val imageMatrix = imageView.imageMatrix
                    val drawableInitRect =
                        RectF(
                            0.0f,
                            0.0f,
                            drawable.intrinsicWidth.toFloat(),
                            drawable.intrinsicHeight.toFloat()
                        )
                    val drawableCurrentRect = RectF()
                    imageMatrix.mapRect(drawableCurrentRect, drawableInitRect)
                    // For example, a view at x 10 with the mapped right edge at 300 gives 310, and
                    // a 40-wide button is placed at x 270. Without a drawable the button is not
                    // moved.
                    val xPos = imageView.x + drawableCurrentRect.right
                    val yPos = imageView.y + drawableCurrentRect.bottom
                    cropButton.x = xPos - cropButton.width
                    cropButton.y = yPos - cropButton.height
                }

                return
            }

            9 -> {
                // Casts both fields and delegates to the static helper with them.
                PlayerView.a(target as PlayerView, argument as Bitmap)
                return
            }

            10 -> {
                // Casts both fields and delegates to the static helper with them.
                PreloadMediaSource.f(target as PreloadMediaSource, argument as VideoSize)
                return
            }

            11 -> {
                val broadcaster = target as SessionBroadcaster
                val workId = argument as WorkId
                // Each listener is told the work completed with a false flag, all while the
                // broadcaster's lock is held, so the list cannot change during the loop.
                synchronized(broadcaster.lock) {
                    for (listener in broadcaster.listeners as ArrayList<CompletionListener>) {
                        listener.onCompleted(workId, false)
                    }
                }
                return
            }

            12 -> {
                val layoutCallback = target as LayoutCallback
                val recyclerView: View = argument as RecyclerView
                // The callback runs once right away and again on every later layout change of the
                // view.
                layoutCallback.invoke()
                recyclerView.addOnLayoutChangeListener(LayoutChangeListener(layoutCallback, 3))
                return
            }

            13 -> {
                // Casts both fields and delegates to the static helper with them.
                RemovalListeners.a(
                    target as RemovalListener<Any?, Any?>,
                    argument as RemovalNotification<Any?, Any?>
                )
                return
            }

            14 -> {
                val uploader = target as EventUploader
                val phase = argument as CountDownLatch
                // Requests an upload for the transport context raised to the highest priority. Any
                // Exception is swallowed so that countDown still runs and a thread waiting on the
                // latch is released.
                try {
                    val transport = uploader.transport
                    val priority = Priority.HIGHEST
                    val transportContext = (transport.context as TransportContext).withPriority(priority)
                    UploadRuntime.getInstance().uploader.upload(transportContext, 1)
                } catch (e: Exception) {
                    // Ignore exception
                }
                phase.countDown()
                return
            }

            15 -> {
                (target as JsonUtils).applyTypeface(argument as Typeface)
                return
            }

            16 -> {
                val consumer = target as Consumer2
                // The session state may be null and is passed on as is.
                val sessionState = argument as SessionState?
                consumer.accept(sessionState)
                return
            }

            17 -> {
                val controller = target as androidx.fragment.app.g0
                val operation = argument as androidx.fragment.app.f0
                controller.b.remove(operation)
                controller.c.remove(operation)
                return
            }

            18 -> {
                // Casts both fields and delegates to the static helper with them.
                SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
                return
            }

            19 -> {
                val linkedList = target as LinkedList<*>
                val scEvent: TrackerEvent = argument as TrackerEvent
                val iterator = linkedList.iterator()
                while (iterator.hasNext()) {
                    when ((iterator.next() as EventRule).type) {
                        else -> scEvent
                    }
                }
                return
            }

            20 -> {
                val scrollState = target as HorizontalScrollView
                // Scrolls horizontally to the target's position while keeping the vertical offset
                // at 0.
                scrollState.scrollTo((argument as ScrollTarget).position, 0)
                return
            }

            21 -> {
                val event = target as CallbackEvent
                val handlerWrapper = argument as EventCallback2
                // Starts the callback with the event.
                handlerWrapper.onStart(event)
                return
            }

            22 -> {
                val holder = target as CallbackHolder
                val event = argument as DispatchEvent
                (holder.target as EventReceiver).dispatch(event, 3)
                return
            }

            24 -> {
                // Runs the tracker event pipeline on this task's target and argument.
                processEvents()
                return
            }

            25 -> {
                val runnable = target as Runnable
                val latchCloser = argument as LatchCloser
                // The finally block closes the latch closer even if the runnable throws; the
                // exception still propagates out of run.
                try {
                    runnable.run()
                } finally {
                    latchCloser.close()
                }
                return
            }

            26 -> {
                BaseTimelineHelper.process(target as BaseTimelineHelper, argument as String)
                return
            }

            27 -> {
                val promotionDetail = target as PromotionDetail
                val detailString = argument as List<String>
                (promotionDetail.handler as ResultHandler).handleResult(promotionDetail.key as String, detailString)
                return
            }

            28 -> {
                val settableFuture = target as SettableFuture<*>
                val job = argument as ListenableFuture<*>
                // Passes cancellation on: if the settable future was cancelled, the job is
                // cancelled too, with false so a running job is not interrupted.
                if (settableFuture.isCancelled) {
                    job.cancel(false)
                }
                return
            }

            else -> {
                // Casts both fields and delegates to the static helper with them.
                VideoRendererEventListener.EventDispatcher.f(
                    target as VideoRendererEventListener.EventDispatcher,
                    argument as VideoEvent
                )
                return
            }
        }
    }
}
