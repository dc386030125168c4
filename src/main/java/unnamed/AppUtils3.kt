package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

open class AppUtils3(@JvmField val kind: Int) : SettingsProvider, ViewResolver, EventLogger, RemoteRequester,
    CorruptionCallback, ItemFactory, ContentMarker, SharingStrategy, SubtitleFormatFactory, PlaceBuilder, DigestFactory {

    companion object {
        @JvmField
        var instance: AppUtils3? = null

        @JvmStatic
        fun withAlpha(alpha: Float, color: Int): Int {
            // alpha is expected in 0..1 and is scaled to 0..255 before rounding, so 0.5f becomes
            // 127.5 before rounding; any alpha already in color is replaced.
            return ColorHelper.setAlphaComponent(color, MathHelper.roundToInt(alpha * 255.0f))
        }

        /**
         * Checks consents in list order. It returns the mismatch result when a consent has no view
         * or its view's tag is not that consent. It returns ConsentNotGranted for the first
         * required unchecked consent and null when every consent passes.
         */
        @JvmStatic
        fun validateOffers(
            offers: List<*>?,
            viewMap: Map<Consent, View>,
            consents: List<Consent>,
            grantedAddress: Function1<Consent, *>
        ): ConsentValidationResult? {
            // grantedAddress runs for each checked consent as soon as it is reached. Consents
            // before a failing one have already been reported.
            for (handler in consents) {
                val consentView = viewMap[handler]
                val mismatch = ConsentViewMismatch.INSTANCE
                if (consentView == null) {
                    Logger2.info("OfferValidator", null, ConsentLogMessage(handler, 28))
                    return mismatch
                }
                if (consentView.tag != handler) {
                    Logger2.info("OfferValidator", null, CaseFunction(17, consentView, handler))
                    return mismatch
                }
                val binding = ConsentItemBinding.bind(consentView)
                val errorText: View = binding.errorText as TextView
                val checkBox = binding.checkBox as CheckBox
                val result: ConsentState
                if (checkBox.isChecked) {
                    result = ConsentState.Granted
                } else if (handler.required) {
                    if (offers == null) {
                        checkBox.requestFocus()
                        // 0 is View.VISIBLE; the error text is shown and focus moves to the box.
                        errorText.visibility = 0
                        result = ConsentState.NotGranted
                    } else if (offers.isEmpty()) {
                        result = ConsentState.Ignored
                    } else {
                        checkBox.requestFocus()
                        errorText.visibility = 0
                        result = ConsentState.NotGranted
                    }
                } else {
                    result = ConsentState.Ignored
                }
                when (result) {
                    ConsentState.Granted -> grantedAddress.invoke(handler)
                    ConsentState.NotGranted -> return ConsentNotGranted(handler)
                    ConsentState.Ignored -> {
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun validateField(field: FormField, value: Any?, listener: Function1<Any?, *>): Boolean {
            val rules = field.rules as Iterable<ValidationRule>
            // A blank value passes when no rule makes the field required.
            if (!rules.any { it is RequiredRule }) {
                if (value is String && value.trim().length == 0) {
                    Logger2.debug("OfferValidator", BlankFieldMessage(field, 0))
                    return true
                }
            }
            // Rules run in list order. Inapplicable rules are skipped, and only the first failing
            // rule's errorMessage reaches listener.
            for (rule in field.rules as List<ValidationRule>) {
                if (!rule.appliesTo(field)) {
                    Logger2.debug("OfferValidator", CaseFunction(15, field, rule))
                    continue
                }
                if (!rule.isValid(field, value)) {
                    Logger2.warn("OfferValidator", InvalidValueMessage(field, 13, value, rule))
                    listener.invoke(rule.errorMessage)
                    return false
                }
            }
            return true
        }
    }

    /**
     * Always asks for START regardless of subscriptionCount.
     */
    override fun command(subscriptionCount: CountState): FlowSource {
        val start = SharingCommandType.START
        return CommandFlow(start, 7)
    }

    /**
     * For Address, only the last two characters of tertiary are kept, and a tertiary shorter than
     * 2 throws. City leaves the first field empty and shifts primary and secondary one place.
     */
    override fun buildPlace(request: PlaceRequest, parts: PlaceParts): PlaceResult? {
        val type = request.type as PlaceType
        return when (type) {
            PlaceType.Address -> {
                val tertiary = parts.tertiary
                PlaceResult(
                    parts.primary, parts.secondary, tertiary.substring(tertiary.length - 2), "12345",
                    listOf("Listings by <a href=\"https://www.example.com/\">Example Company</a>")
                )
            }
            PlaceType.City -> PlaceResult(
                "", parts.primary, parts.secondary, "12345",
                listOf("Listings by <a href=\"https://www.example.com/\">Example Company</a>")
            )
            else -> {
                throw NoWhenBranchMatchedException()
                null
            }
        }
    }

    override fun createDigest(): Any? {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            // A missing SHA-256 provider is rethrown as an unchecked error instead of being
            // returned.
            throw RuntimeException(e)
            return null
        }
    }

    override fun handleCorruption(ex: CorruptionException): Any? {
        // Rethrowing means corrupt data is never replaced with defaults.
        throw ex
    }

    /**
     * Every EventPriority must get a config, or the illegal-state error is raised. DEFAULT uses
     * 30000 ms (30 s) and 86400000 ms (24 h). HIGHEST uses 1000 ms and 24 h. VERY_LOW uses 24 h
     * for both and carries DEVICE_IDLE.
     */
    override fun get(): Any? {
        val clock = JsonParserA(28)
        val configs = HashMap<Any?, Any?>()
        val defaultPriority = EventPriority.DEFAULT
        val noFlags: Set<*>? = Collections.EMPTY_SET
        if (noFlags != null) {
            configs[defaultPriority] = PriorityConfig(30000L, 86400000L, noFlags)
            val highestPriority = EventPriority.HIGHEST
            if (noFlags != null) {
                configs[highestPriority] = PriorityConfig(1000L, 86400000L, noFlags)
                val veryLowPriority = EventPriority.VERY_LOW
                if (noFlags != null) {
                    val flagArray = arrayOf(ScheduleFlag.DEVICE_IDLE)
                    val idleFlags: Set<*>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*flagArray)))
                    if (idleFlags != null) {
                        configs[veryLowPriority] = PriorityConfig(86400000L, 86400000L, idleFlags)
                        if (configs.keys.size >= EventPriority.values().size) {
                            HashMap<Any?, Any?>()
                            return SchedulerSettings(clock, configs)
                        }
                        Errors.illegalState("Not all priorities have been configured")
                        return null
                    }
                    throw NullPointerException("Null flags")
                    return null
                }
                throw NullPointerException("Null flags")
                return null
            }
            throw NullPointerException("Null flags")
            return null
        }
        throw NullPointerException("Null flags")
        return null
    }

    /**
     * No format is supported, so asking for a parser always throws; supportsFormat returns false
     * to match.
     */
    override fun createParser(format: TrackFormat): CueParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getCueBehavior(format: TrackFormat): Int {
        return 1
    }

    override fun logEvent(bundle: Bundle?) {
        // 3 is Log.DEBUG; the message is written only when that tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Synchronized on this instance, so concurrent calls build caches one at a time.
     */
    @Synchronized
    fun createCache(
        context: Context,
        cacheSizeInBytes: Long,
        offlinePlaylistDurationMs: Long,
        timeUnit: TimeUnit,
        runnables: Array<Runnable?>?,
        cacheEncryption: Boolean
    ): CacheSession {
        val cache = CacheSession(cacheSizeInBytes, offlinePlaylistDurationMs, timeUnit, context, cacheEncryption)
        // The given callbacks are used only when exactly four are passed.
        var runnables1: Array<Runnable?> = arrayOf(null, null, null, null)
        if (runnables != null && runnables.size == 4) {
            runnables1 = runnables
        }
        cache.firstRunnable = runnables1[0]
        cache.secondRunnable = runnables1[1]
        cache.thirdRunnable = runnables1[2]
        cache.fourthRunnable = runnables1[3]
        return cache
    }

    override fun resolve(view: View, urlString: String) {
        val rawUri = Uri.parse(urlString)
        // A link with no scheme is opened as https.
        val parseUri = if (TextUtils.isEmpty(rawUri.scheme)) rawUri.buildUpon().scheme("https").build() else rawUri
        val context = view.context
        val intent = Intent("android.intent.action.VIEW", parseUri)
        // Tags the intent with this app's package so a browser can reuse the same window for it.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no handling activity the link is dropped and only a warning is logged.
            Log.w("LinkResolverDef", "Actvity was not found for the link: '" + urlString + "'")
        }
    }

    /**
     * Only left and right move between the two tab rects by fraction; top and bottom keep the
     * drawable's current bounds.
     */
    fun updateIndicatorBounds(tabs: TabLayout, from: View?, to: View?, fraction: Float, indicator: Drawable) {
        val fromBounds = getTabRect(tabs, from)
        val toBounds = getTabRect(tabs, to)
        indicator.setBounds(
            LerpUtils.lerp(fraction, fromBounds.left.toInt(), toBounds.left.toInt()),
            indicator.bounds.top,
            LerpUtils.lerp(fraction, fromBounds.right.toInt(), toBounds.right.toInt()),
            indicator.bounds.bottom
        )
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }

    override fun toString(): String {
        when (kind) {
            // Only kind 19 has its own name; other kinds use the default.
            19 -> return "SharingStarted.Eagerly"
            else -> return super.toString()
        }
    }
}
