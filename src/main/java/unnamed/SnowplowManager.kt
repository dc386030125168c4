/*
 * Funnels the app's analytics events into one Snowplow tracker. Each track function builds a
 * schema event and passes it to send, which rejects invalid events and hands the rest to
 * trackOrBuffer. Until the Application initialize override has run with feature flags on, events
 * wait in pendingEvents under lock; after that they go straight to dispatch, which converts them
 * to tracker events with their valid contexts. The provider-taking initialize pauses emission and
 * only the override unpauses it, so calling them the other way round leaves emission paused.
 */
package unnamed

import com.fenvetix.analytics.snowplow.context.SnowplowContext

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.fenvetix.pregbaby.PregBabyApplication
import com.microsoft.clarity.Clarity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Events sent before initialize are buffered, then dispatched in order once initialize runs with Flags
 * enabled.
 */
object SnowplowManager : AppInitializer {
    /**
     * Read by dispatch to drop RestrictedContext entries; stays false until the Application
     * initialize runs with feature flags on and the Snowplow feature enabled.
     */
    private var trackingEnabled: Boolean = false

    fun initialize(
        application: PregBabyApplication,
        trackerProvider: (() -> SnowplowContext?)?
    ) {
        AppLog.debug("SnowplowManager", null) { "Initializing Snowplow" }
        // Stored for createEvent; a null argument clears any earlier provider.
        this.trackerProvider = trackerProvider
        // Hold back sending until initialize knows whether Snowplow is enabled
        val services = TrackerHolder.getTracker(application).services
        // The emitter control is created lazily and stored back on services, so later calls,
        // including the resume in the Application initialize, reuse the same instance.
        var emitterControl = services.emitterControl
        if (emitterControl == null) {
            emitterControl = EmitterControl(services)
            services.emitterControl = emitterControl
        }
        val controlServices = emitterControl.services
        // Both the config flag and the emitter's own flag are set, so nothing is emitted until
        // initialize clears both.
        controlServices.emitterConfigUpdate.isPaused = true
        controlServices.tracker().emitter.emittingPaused.set(true)
        // Both pause flags are set before this try, so a failure while recording the install still
        // leaves emission paused until the Application initialize resumes it.
        try {
            // Track "App Install" attributes, tracked only once.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.packageManager.getPackageInfo(
                    application.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                application.packageManager.getPackageInfo(application.packageName, 0)
            }
            val installTs = packageInfo.firstInstallTime
            // Equal first-install and last-update times mean the app has not been updated since
            // installing, so an updated install never reports; the stored preference then keeps
            // the event to a single send.
            if (installTs == packageInfo.lastUpdateTime) {
                val sharedPrefs = application.getSharedPreferences("sp_prefs", Context.MODE_PRIVATE)
                val isAppInstallEventSent = sharedPrefs.getBoolean("app_install_tracked", false)
                if (!isAppInstallEventSent) {

                    // A formatting failure is logged and the install time is sent as an empty
                    // string instead of dropping the event.
                    val dateStr = try {
                        val dateformat =  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
                        dateformat.timeZone = TimeZone.getTimeZone("GTM")
                        dateformat.format(Date(installTs))
                    } catch (t: Throwable) {
                        AppLog.error("Snowplow", t) { "Error while formatting install time $installTs" }
                        ""
                    }

                    // The first of the configuration's locales supplies the language, with any
                    // locale extensions removed before toString.
                    val locale = application.resources.configuration.locales.get(0)
                    val language = locale.stripExtensions().toString()
                    send(
                        application,
                        PlatformContext(
                            "iglu:com.ehg-pp/app_install/jsonschema/1-0-0",
                            listOf("install_ts", "locale", "app_name", "app_version", "build_number"),
                            TripleFieldPayload(dateStr, language, "ParentingApp", 0),
                            1
                        ), emptyList()

                    )
                    // The flag is written after send returns, whatever its result, so an install
                    // event rejected as invalid is not tried again on a later start.
                    sharedPrefs.edit().putBoolean("app_install_tracked", true).apply()
                }
            }
        } catch (t: Throwable) {
            // Any failure, including a missing package record, is logged and the install event is
            // skipped; if it happens before the flag is stored, a later initialize tries again.
            AppLog.error("SnowplowManager", t) { "Error while tracking App Install." }
        }
    }
    
    /**
     * Wraps the follow id as a decimal string, so 42 becomes "42", in the pregnancy-update payload
     * and sends it with the caller's contexts; the result of send is ignored.
     */
    fun trackPregnancyUpdate(
        activity: FragmentActivity,
        followId: Long,
        customEvaluators: List<SnowplowContext>,
    ) {
        val metadata = ActionRunner2(followId.toString(), 10)
        val pairable = PlatformContext(
            "iglu:com.ehg-pp/pregnancy_update/jsonschema/1-0-0",
            emptyList<String>(),
            metadata,
            12
        )
        send(activity, pairable, customEvaluators)
    }
    
    /**
     * Same shape as trackPregnancyUpdate with the pregnancy-delete schema, but any Context is
     * accepted, not only an activity.
     */
    fun trackPregnancyDelete(
        context: Context,
        followId: Long,
        customEvaluators: List<SnowplowContext>,
    ) {
        val metadata = ActionRunner2(followId.toString(), 9)
        val pairable = PlatformContext(
            "iglu:com.ehg-pp/pregnancy_delete/jsonschema/1-0-0",
            emptyList<String>(),
            metadata,
            11
        )
        send(context, pairable, customEvaluators)
    }
    
    /**
     * The generic click and impression helpers end here: the four strings and the list go straight
     * to the five-argument PlatformContext, and send drops an invalid result without telling the
     * caller.
     */
    @JvmStatic
    fun trackEvent(
        context: Context,
        schema: String,
        type: String,
        dlId: String,
        dlName: String,
        extraEvaluators: List<String>,
        myEvaluators: List<SnowplowContext>,
    ) {
        send(
            context,
            PlatformContext(
                schema,
                type,
                dlId,
                dlName,
                extraEvaluators
            ),

            myEvaluators
        )
    }
    
    /**
     * A link click: the link's element id, its target URL, its text and its classes (none given:
     * none), sent as trackEvent sends the community screen's link clicks (CommunityLinks).
     */
    @JvmStatic
    fun trackLinkClick(
        context: Context,
        elementId: String,
        targetUrl: String?,
        elementContent: String,
        elementClasses: List<String>?,
        contexts: List<SnowplowContext>,
    ) {
        // Parameters map by position onto trackEvent: elementId fills the schema slot, the type
        // stays empty, a null targetUrl becomes "" and null classes become an empty list.
        trackEvent(context, elementId, "", targetUrl.orEmpty(), elementContent, elementClasses.orEmpty(), contexts)
    }

    /**
     * A button click: the button's id, where it leads ([destination], e.g. "native" or "webview"),
     * its label and URL and its classes, in trackEvent's id, type, target and name order.
     */
    @JvmStatic
    fun trackButtonClick(
        context: Context,
        buttonId: String,
        destination: String,
        label: String?,
        url: String?,
        classes: List<String>,
        contexts: List<SnowplowContext>,
    ) {
        // A null label or url is sent as an empty string; classes are passed as given.
        trackEvent(context, buttonId, destination, url.orEmpty(), label.orEmpty(), classes, contexts)
    }

    fun trackFormImpression(
        context: Context,
        dlId: String,
        dlName: String,
        formType: String,
        name: String,
        myEvaluators: List<SnowplowContext>,
    ) {
        // The payload's first field is always empty here, and the form's ids, type and name fill
        // the rest in the order given.
        val payload = AnalyticsEventAction("", dlId, dlName, formType, name, 0)
        val pairable = PlatformContext(
            "iglu:com.ehg-pp/form_impression/jsonschema/1-0-0",
            emptyList<String>(),
            payload,
            4
        )
        send(context, pairable, myEvaluators)
    }
    
    /**
     * Same shape as the other pregnancy events with the pregnancy-create schema; any
     * ContextWrapper, such as an Activity or the Application, is accepted.
     */
    fun trackPregnancyCreate(
        context: ContextWrapper,
        followId: Long,
        customEvaluators: List<SnowplowContext>,
    ) {
        val metadata = ActionRunner2(followId.toString(), 8)
        val pairable = PlatformContext(
            "iglu:com.ehg-pp/pregnancy_create/jsonschema/1-0-0",
            emptyList<String>(),
            metadata,
            10
        )
        send(context, pairable, customEvaluators)
    }
    
    fun trackScreenView(
        context: Context,
        screenName: String,
        screenType: String,
        screenId: String?,
        customEvaluators: List<SnowplowContext>,
    ) {
        AppLog.debug("ClarityManager", null) { "Current screen: $screenName" }
        // Clarity is told the screen name before the event is checked, so it changes even when
        // send rejects the screen view.
        Clarity.setCurrentScreenName(screenName)
        // Each view gets a fresh random id, which becomes the previous-screen id of the next
        // accepted view.
        val currentScreenId = UUID.randomUUID().toString()
        // The previous screen's id, name and type come from currentScreen; the first view after
        // start or after resetPreviousScreenData carries "UNDEFINED" for all three.
        val curMetadata = currentScreen
        val uid = curMetadata.id
        val exploreSource = curMetadata.name
        val linkSource = curMetadata.type
        val push = ActionRunner2(screenId, 11)
        val pairable = ScreenViewEvent(
            "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-1",
            currentScreenId,
            screenName,
            screenType,
            uid,
            exploreSource,
            linkSource,
            "",
            push
        )
        val wasSent = send(context, pairable, customEvaluators)
        // currentScreen moves on only when send accepted the event, buffered or not, so a rejected
        // view never becomes the next view's predecessor.
        if (wasSent) {
            currentScreen = FlagsHelper(currentScreenId, screenName, screenType)
        }
    }
    
    /**
     * Returns true once the event passes isValid, even if it is only buffered; false means it was
     * logged and dropped. Contexts are not checked here but filtered later in dispatch.
     */
    @JvmStatic
    fun send(
        context: Context,
        pairable: SnowplowContext,
        myEvaluators: List<SnowplowContext>,
    ): Boolean {
        // Check if the event is valid
        if (!pairable.isValid()) {
            AppLog.warn("SnowplowTracker", null) { "Invalid event: $pairable" }
            return false
        }
        trackOrBuffer(context, TrackEntry.AppEvent(pairable, myEvaluators))
        return true
    }
    
    fun trackCalendarModule(
        context: Context,
        module: String,
        recencyPenalty: String,
        customEvaluators: List<SnowplowContext>,
    ) {
        val company_id = "1e384f54acc440478bebd74ff24d92d4"
        val company_name = "native"
        val base = "calendar_module"

        val extraFields = listOf(base)
        // Reports a calendar module through trackEvent with a fixed id and "native" in the first
        // two slots, the module and recency penalty as target and name, and a one-item list
        // holding "calendar_module".
        trackEvent(
            context,
            company_id,
            company_name,
            module,
            recencyPenalty,
            extraFields,
            customEvaluators
        )
    }
    
    fun trackElementImpression(
        context: Context,
        elementContent: String,
        elementName: String,
        elementLocation: String,
        customEvaluators: List<SnowplowContext>,
    ) {
        // Content, name and location fill the payload in that order before the element-impression
        // event goes through send.
        val push = TripleFieldPayload(elementContent, elementName, elementLocation, 1)
        val pairable = PlatformContext(
            "iglu:com.ehg-pp/element_impression/jsonschema/1-0-0",
            emptyList<String>(),
            push,
            3
        )
        send(context, pairable, customEvaluators)
    }
    
    @JvmStatic
    fun trackEventDefaults(
        context: Context,
        category: String,
        action: String,
        label: String,
        properties:  List<String> = emptyList(),
        contexts: List<SnowplowContext>,
    ) {
        // Category, action and label land in trackEvent's schema, target and name slots with an
        // empty type; properties default to an empty list when omitted.
        trackEvent(
            context,
            category,
            "",
            action,
            label,
            properties,
            contexts
        )
    }

    // Event from the registered provider, or an empty one when none is set
    fun createEvent(): SnowplowContext? {
        // A provider that returns null makes this return null; the empty PlatformContext is used
        // only when no provider is registered.
        val provider = trackerProvider
        if (provider != null) {
            return provider.invoke()
        }
        return PlatformContext()
    }
    
    /**
     * Set by the two-argument initialize and read by createEvent without locking.
     */
    private var trackerProvider: (() -> SnowplowContext?)? = null
    /**
     * Single monitor guarding both initialized and pendingEvents.
     */
    private val lock: Any = kotlin.Any()
    /**
     * Holds events sent before initialize and is guarded by lock.
     */
    private val pendingEvents: MutableList<TrackEntry> = mutableListOf()
    /**
     * Turns true once, in the Application initialize, and is never reset, so buffering stops for
     * the rest of the process.
     */
    private var initialized = false
    private val UNDEFINED_SCREEN = FlagsHelper(
        "UNDEFINED",
        "UNDEFINED",
        "UNDEFINED"
    )
    /**
     * Last accepted screen view; read and replaced by trackScreenView without locking.
     */
    private var currentScreen = UNDEFINED_SCREEN

    /** Forgets the last accepted screen, so the next screen view has no previous screen. */
    fun resetPreviousScreenData() {
        currentScreen = UNDEFINED_SCREEN
    }
    
    /**
     * Once initialized, events reach dispatch on the caller's thread. Before that only the event
     * is stored, not the context; dispatch later uses the Application passed to initialize.
     */
    fun trackOrBuffer(context: Context, event: TrackEntry) {
        // The check and the add share one lock, so no event can land in the buffer after initialize has
        // drained it.
        synchronized(lock) {
            if (!initialized) {
                AppLog.debug("SnowplowTracker", null) { "Snowplow not initialized, buffering $event" }
                pendingEvents.add(event)
                return
            }
        }
        // Dispatching outside the lock keeps tracker work from holding up other threads that are
        // checking initialized.
        dispatch(context, event)
    }

    override fun initialize(application: Application) {
        // With feature flags off nothing here runs: initialized stays false, so events keep
        // accumulating in pendingEvents and the emitter stays paused.
        if (FeatureFlags.enabled) {

            val enabled = FeatureFlags.isEnabled(application, Feature.Snowplow)
            trackingEnabled = enabled
            AppLog.debug("SnowplowManager", null) { "Snowplow tracking enabled: $enabled" }
            val tracker = TrackerHolder.getTracker(application)
            // Tracking is anonymised while Snowplow is not enabled
            val anonymous = !enabled
            // The anonymous value goes to the config update and, below, to the tracker core, so
            // stored config and the live tracker agree.
            tracker.services.trackerConfigUpdate.anonymous = anonymous
            if (tracker.services.trackerInstance == null) {
                val logLevel = TrackerLogConfig.level
                Log.e(
                    "ld3",
                    "Recreating tracker instance after it was removed. This will not be supported in future versions."
                )
            }
            val trackerCore = tracker.services.tracker()
            val builderFinished = trackerCore.builderFinished
            // Before the tracker core is fully built the value is simply set; afterwards only a
            // change of anonymity sets it and raises the session's new-session flag, and an
            // unchanged value leaves the session alone.
            if (!builderFinished) {
                trackerCore.anonymous = anonymous
            } else if (trackerCore.anonymous != anonymous && builderFinished) {
                trackerCore.anonymous = anonymous
                val session = trackerCore.session
                if (session != null) {
                    session.newSessionFlag.set(true)
                }
            }

            // The buffer is copied and cleared under the lock and sent after it is released. A
            // second initialize finds initialized already true and resends nothing.
            var events: List<TrackEntry> = emptyList()
            synchronized(lock) {
                if (!initialized) {
                    initialized = true
                    // toList copies the buffer in arrival order before clear empties it.
                    events = pendingEvents.toList()
                    pendingEvents.clear()
                    AppLog.debug("SnowplowManager", null) { "Sending pending events $events" }
                }
            }
            // When Snowplow is disabled the emitter stays paused, but buffered events are still
            // handed to the tracker below, anonymised.
            if (enabled) {
                AppLog.debug("SnowplowManager", null) { "Resuming event emission" }
                val services = tracker.services
                var emitterControl = services.emitterControl
                if (emitterControl == null) {
                    emitterControl = EmitterControl(services)
                    services.emitterControl = emitterControl
                }
                val controlServices = emitterControl.services
                controlServices.emitterConfigUpdate.isPaused = false
                val emitter = controlServices.tracker().emitter
                // compareAndSet schedules an emit run only if emission was actually paused, so
                // resuming an emitter that is already running queues nothing.
                if (emitter.emittingPaused.compareAndSet(true, false)) {
                    // The emit run goes to the app's background worker thread.
                    BackgroundExecutors.executor.execute(EmitRunnable(emitter, 27))
                }
            }
            // The Application serves as context for every buffered event, since trackOrBuffer kept
            // none.
            events.forEach { event ->
                dispatch(application, event)
            }
        }
    }

    private fun dispatch(context: Context, event: TrackEntry) {
        val trackerHolder = TrackerHolder
        
        when(event) {
            is TrackEntry.AppEvent -> {
                AppLog.debug("SnowplowTracker", null) { "Sending event $event" }

                val data = event.eventData
                val json = SelfDescribingEvent(data.schema, data.payload)
                val trackerEvent: TrackerEvent = SchemaJsonEvent(json)
                val tracking = trackingEnabled
                // A context is dropped when it is a RestrictedContext while tracking is disabled,
                // or when isValid fails; every other context becomes a self-describing entry
                // attached to the event.
                val contextJsons = event.eventContexts.mapNotNull { contextData ->
                    if (contextData is RestrictedContext && !tracking) {
                        AppLog.info("SnowplowTracker") { "Skipping context, tracking is disabled" }
                        null
                    } else if (contextData.isValid()) {
                        SelfDescribingEvent(contextData.schema, contextData.payload)
                    } else {
                        AppLog.info("SnowplowTracker") { "Skipping invalid context" }
                        null
                    }
                }
                trackerEvent.contexts.addAll(contextJsons)
                // The tracker is fetched from TrackerHolder for each event using the given
                // context, not cached here.
                trackerHolder.getTracker(context).track(trackerEvent)
            }
            is TrackEntry.DeepLink -> {
                AppLog.debug("SnowplowTracker", null) { "Sending deeplink $event" }
                val deepLink = DeepLinkReceivedEvent(event.url.toString())
                // A missing referrer stays null instead of becoming a string.
                deepLink.referrer = event.referrer?.toString()
                trackerHolder.getTracker(context).track(deepLink)
            }
        }
    }
}
