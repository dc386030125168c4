package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import com.fenvetix.pregbaby.deeplink.router.DeepLinkRouterException
import java.util.Locale

/**
 * An instance of [Uri] that represents the app's URI.
 */
val appUri: Uri = Uri.Builder()
    .scheme("android-app")
    .authority("com.fenvetix.pregnancytracker")
    .build()

/**
 * Returns the [DeepLinkInputData] instance from a bundle of activity intent/fragment arguments.
 */
internal fun Bundle.getDeepLinkInput(): DeepLinkInputData? {
    // Any read failure, such as an unmarshalling error, is logged and returned as null, the same
    // as a missing extra.
    return runCatching {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later use the typed overload; older releases only offer the deprecated
            // untyped one.
            getParcelable<DeepLinkInputData>(
                "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input",
                DeepLinkInputData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            getParcelable<DeepLinkInputData>("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input")
        })
    }.getOrElse { throwable ->
        Logger.error("BundleUtils", throwable) { "Cannot read deep link input" }
        null
    }
}

/**
 * Returns the [DeepLinkOutput] instance from a bundle of activity intent/fragment arguments.
 */
fun Bundle.getDeepLinkOutput(): DeepLinkOutput? {
    // Same read rules as the input: failures are logged and yield null.
    return runCatching {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable<DeepLinkOutput>(
                "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.output", DeepLinkOutput::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            getParcelable<DeepLinkOutput>("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.output")
        })
    }.getOrElse { throwable ->
        Logger.error("BundleUtils", throwable) { "Cannot read deep link output" }
        null
    }
}

/**
 * Applies the deeplink override from the "deep_linking_override" extra to [Intent.getData].
 */
fun applyDeepLinkOverride(intent: Intent?) {
    Logger.debug("Deeplink.Utils", null) { "intent=$intent" }
    // A null intent or a null or empty override leaves the intent unchanged.
    if (intent == null) return
    val deepLink = intent.getStringExtra("deep_linking_override")
    Logger.debug("Deeplink.Utils", null) { "deepLinkOverride=$deepLink" }
    if (deepLink.isNullOrEmpty()) return
    // The flag is written only after the data URI is replaced; failures are logged, not rethrown.
    runCatching {
        intent.data = deepLink.toUri()
        intent.putExtra("is_deep_linking_override", true)
    }.onFailure { throwable ->
        Logger.error("Deeplink.Utils", throwable) { "Cannot apply deep link override: $deepLink" }
    }
}

/**
 * Indicates whether deep link is supported by the app.
 */
fun isSupportedDeepLink(deepLink: String?): Boolean {
    if (deepLink.isNullOrEmpty()) return false
    val uri = deepLink.toUri()
    // Locale.US keeps case folding independent of the device locale; scheme, authority and path
    // all match case-insensitively.
    if (uri.scheme?.lowercase(Locale.US) != "babycenterpreg") return false
    return when (uri.authority?.lowercase(Locale.US)) {
        "tools" -> {
            when (uri.path?.lowercase(Locale.US)) {
                "/kick_tracker" -> true
                "/kick_tracker/" -> true
                else -> false
            }
        }

        "my_calendar" -> {
            when (uri.path?.lowercase(Locale.US)) {
                "/add_symptom" -> true
                "/add_symptom/" -> true
                else -> false
            }
        }

        else -> false
    }
}

/**
 * Routes a deep link, starts the resolved activity if any and returns the result of routing.
 *
 * @param activity The activity that carries the deep link intent with it.
 * @param deepLink The deep link that has to be routed (handled) by the app.
 * @param referrer The deep link's referrer.
 * @return Return an instance of [RouterResult] that describes the deep link routing result.
 */
fun routeDeepLink(activity: Activity, deepLink: String, referrer: String?): RouterResult {
    Logger.debug("Deeplink.Utils", null) { "Routing deep link: $deepLink" }
    val uri = deepLink.toUri()
    val router = DeepLinkRouterViewModel(com.fenvetix.pregbaby.ui.deeplink.DeepLinkModuleRegistry())
    val extras = Intent().apply {
        activity.intent?.extras?.let { putExtras(it) }
        data = uri
        activity.intent?.extras?.let { putExtras(it) }
        // Written after the copied extras, so it replaces any same-key input carried by the
        // activity intent.
        putExtra(
            "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input",
            DeepLinkInputData(deepLink, referrer)
        )
    }
    val input = router.buildInput(deepLink)
    val route = router.route(activity, extras, input)
    // A failed route is logged as a warning and returned without starting anything.
    if (!route.success) {
        val message = "Cannot resolve deep link: $uri, ${route.message}"
        Logger.warning("Deeplink.Utils", DeepLinkRouterException(message, route.cause))
        return route
    }
    val result = route.result
    // A single intent wins; otherwise only the top intent of the task stack is started, not the
    // whole stack.
    val intent = result.intent ?: result.taskStackBuilder?.lastOrNull()
    if (intent == null) return route
    // A start failure is only logged; the successful route is still returned.
    runCatching {
        activity.startActivity(intent)
    }.onFailure { cause ->
        Logger.error("Deeplink.Utils", cause) { "Cannot start deep link activity: $deepLink" }
    }
    return route
}

/**
 * Sets up the [deepLink] and [referrer] values for this intent.
 */
fun Intent.putDeepLinkExtras(deepLink: String?, referrer: String?) {
    // A null argument still writes the key, clearing any earlier value.
    putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink", deepLink)
    putExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.referrer", referrer)
}

/**
 * Sets the [referrer] of the specified [intent], keeping its current deep link.
 */
fun setDeepLinkReferrer(referrer: String?, intent: Intent) {
    // The current deep link is read back first so only the referrer changes.
    intent.putDeepLinkExtras(intent.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink"), referrer)
}

/**
 * Collects the intents added by [handler] and assembles an instance of [DeepLinkResult].
 *
 * @param context The context used to build a task stack when there are several intents.
 * @param extras The bundle carrying the deep link input.
 * @param handler Adds the intents to open for the deep link.
 */
fun buildRouterResult(
    context: Context,
    extras: Bundle?,
    handler: DeepLinkRouter.() -> Unit,
): DeepLinkResult {
    // Without extras or a readable input, the handler never runs and the result is empty.
    val input = extras?.getDeepLinkInput() ?: return DeepLinkResult()
    val router = DeepLinkRouter(context, extras, input).apply(handler)
    val intents = router.pendingIntents.filterIsInstance<Intent>()
    // Zero intents give an empty result and one gives a plain intent. Three give a task stack in
    // the order added, the last on top.
    return when (intents.size) {
        0 -> DeepLinkResult()
        1 -> DeepLinkResult(intent = intents.first())
        else -> {
            val taskStackBuilder = TaskStackBuilder.create(context)
            for (intent in intents) {
                taskStackBuilder.addNextIntent(intent)
            }
            DeepLinkResult(taskStackBuilder = taskStackBuilder)
        }
    }
}

/**
 * Copies the deep link and referrer extras of the specified activity's intent into the specified intent.
 *
 * Nothing is done if [intent] is `null`; if [activity] is `null`, both extras are set to `null`.
 */
fun copyDeepLinkExtras(activity: Activity?, intent: Intent?) {
    intent?.putExtra(
        "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink",
        activity?.intent?.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.deeplink")
    )
    intent?.putExtra(
        "com.fenvetix.pregbaby.ui.deeplink.EXTRA.referrer",
        activity?.intent?.getStringExtra("com.fenvetix.pregbaby.ui.deeplink.EXTRA.referrer")
    )
}

/**
 * The deep link helpers above, for callers that reach them through the class name.
 */
object DeepLinkUtils {

    /** The app's own URI, the referrer of links the app opens itself. */
    @JvmField
    val appUri: Uri = unnamed.appUri

    /** What [handle] did with a link: [handled] is true when the app routed it. */
    data class HandleResult(val handled: Boolean, val route: RouterResult)

    @JvmStatic
    fun applyDeepLinkOverride(intent: Intent?) = unnamed.applyDeepLinkOverride(intent)

    @JvmStatic
    fun isSupportedDeepLink(deepLink: String?): Boolean = unnamed.isSupportedDeepLink(deepLink)

    @JvmStatic
    fun routeDeepLink(activity: Activity, deepLink: String, referrer: String?): RouterResult =
        unnamed.routeDeepLink(activity, deepLink, referrer)

    /** Routes [deepLink] in the app from [activity]; see [routeDeepLink]. */
    @JvmStatic
    fun handle(activity: Activity, deepLink: String, referrer: String?): HandleResult {
        val route = routeDeepLink(activity, deepLink, referrer)
        return HandleResult(route.success, route)
    }

    /**
     * Opens [deepLink] in the app when [context] is an activity that can route it; otherwise runs
     * [onNotRouted], or by default hands the link to whichever app views it.
     */
    @JvmStatic
    @JvmOverloads
    fun openDeepLink(context: Context, deepLink: String, onNotRouted: (() -> Unit)? = null) {
        val activity = context.findActivity()
        if (activity != null && routeDeepLink(activity, deepLink, null).success) return
        if (onNotRouted != null) {
            onNotRouted()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, deepLink.toUri())
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }.onFailure { throwable ->
            Logger.error("Deeplink.Utils", throwable) { "Cannot open link: $deepLink" }
        }
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is android.content.ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    @JvmStatic
    fun putDeepLinkExtras(intent: Intent, deepLink: String?, referrer: String?) =
        intent.putDeepLinkExtras(deepLink, referrer)

    /** Clears the deep link and referrer extras of [intent], or sets them to [deepLink] and [referrer]. */
    @JvmStatic
    fun removeDeepLinkExtras(intent: Intent, deepLink: String?, referrer: String?) =
        intent.putDeepLinkExtras(deepLink, referrer)

    /** Sets [referrer] as the referrer of [intent], keeping its deep link. */
    @JvmStatic
    fun setReferrer(referrer: String?, intent: Intent) = setDeepLinkReferrer(referrer, intent)

    /** Records [source] (a notification channel, for instance) as the referrer of [intent]. */
    @JvmStatic
    fun addSource(source: String?, intent: Intent) = setDeepLinkReferrer(source, intent)

    @JvmStatic
    fun copyDeepLinkExtras(activity: Activity?, intent: Intent?) = unnamed.copyDeepLinkExtras(activity, intent)

    /** Passes [activity]'s deep link and referrer on to [intent], like [copyDeepLinkExtras]. */
    @JvmStatic
    fun copyDeepLink(activity: Activity?, intent: Intent?) = unnamed.copyDeepLinkExtras(activity, intent)

    @JvmStatic
    fun forwardDeepLink(activity: Activity?, intent: Intent?) = unnamed.copyDeepLinkExtras(activity, intent)

    @JvmStatic
    fun setupIntent(activity: Activity?, intent: Intent?) = unnamed.copyDeepLinkExtras(activity, intent)

    @JvmStatic
    fun getDeepLinkOutput(extras: Bundle): DeepLinkOutput? = extras.getDeepLinkOutput()
}
