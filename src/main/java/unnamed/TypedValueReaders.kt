/*
 * Serves several unrelated reader, converter and builder roles from one class, with each instance
 * picked by typeId and kept as a shared companion constant. convert branches on 4 and 24,
 * readPercentPoint on 21 and getValue on 10, while onResult, createSchema and provideExecutor act
 * the same for every instance. The companion holds the one Snowplow tracker that getTracker
 * creates lazily under a lock. It also holds a pair of functions that turn a loyalty streak
 * challenge into JSON and back, where parsing requires for each state the fields that serializing
 * writes for it.
 */
package unnamed

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.fenvetix.pregnancytracker.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Locale
import java.util.concurrent.Executor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.apollographql.apollo3.api.Optional

/**
 * The typeId roles formerly merged into ImageLoader that no app code calls: article-body check,
 * retrofit body converters, a JSON point reader, the Snowplow tracker builder, remote-config value
 * readers, an executor provider and the loyalty streak challenge's JSON form. Each instance serves
 * one role chosen by typeId; every override branches on it.
 */
class TypedValueReaders(val typeId: Int) : Serializer, ModelFactory, DataProvider, ExecutorProvider, Adapter2Factory, ResponseConverter, JsonDeserializer {

    /**
     * Only a ListingPage is expected: one with a non-empty body passes silently, an empty body
     * goes to Logging.reportMissing, and any other Article goes to Logger4.requirementFailed.
     */
    override fun onResult(v: Article) {
        when (v) {
            is ListingPage -> {
                if (v.content.body.isNotEmpty()) return
                Logging.reportMissing(v, "Article body is missing in ")
            }
            else -> {
                Logger4.requirementFailed("Failed requirement.")
            }
        }
    }

    /**
     * Returns null for every argument and typeId.
     */
    override fun createSchema(holder: SuggestionRepository<*>, timeout: RequestTimeout): RemoteResponse? = null

    /**
     * typeId 4 hands back the RequestBody as given; 24 reads the whole response body as text and
     * parses a Byte; any other typeId parses an Int. A body of "42" gives 42, while non-numeric
     * text, or "300" for a byte, throws NumberFormatException to the caller.
     */
    override fun convert(x: Any?): Any? = when (typeId) {
        4 -> x as RequestBody
        24 -> (x as ResponseBody).string().toByte()
        else -> (x as ResponseBody).string().toInt()
    }

    /**
     * typeId 21 reads an absolute point multiplied by scale; every other typeId reads two
     * percentages and divides them by 100 before scaling.
     */
    override fun readPercentPoint(reader: JsonReader2, scale: Float): Any? = when (typeId) {
        21 -> {
            val token = reader.peek()
            val point = when {
                token == JsonTokenType.BEGIN_ARRAY -> JsonPoints.readPoint(reader, scale)
                token == JsonTokenType.BEGIN_OBJECT -> JsonPoints.readPoint(reader, scale)
                // A bare pair of numbers: 0.5 and 2.0 at scale 2 give PointF(1.0, 4.0). Values
                // after the first two are skipped, so the reader ends past this point.
                token == JsonTokenType.NUMBER -> {
                    val x2 = reader.nextDouble().toFloat() * scale
                    val y2 = reader.nextDouble().toFloat() * scale

                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    PointF(x2, y2)
                }
                else -> {
                    // Any other token cannot become a point; it goes to ErrorThrower.fail, and
                    // null is returned if that comes back.
                    ErrorThrower.fail(token, "Cannot convert json to point. Next token is ")
                    null
                }
            }
            point
        }
        else -> {
            // The brackets are optional, so [50, 25] and a bare 50, 25 read the same; at scale 2
            // both give ScaleValue(1.0, 0.5).
            val hasArray = reader.peek() == JsonTokenType.BEGIN_ARRAY
            if (hasArray) {
                reader.beginArray()
            }
            val x2 = reader.nextDouble().toFloat()
            val y2 = reader.nextDouble().toFloat()
            // Extra values are skipped so that endArray meets the closing bracket rather than a
            // leftover number.
            while (reader.hasNext()) {
                reader.skipValue()
            }
            if (hasArray) {
                reader.endArray()
            }
            ScaleValue(x2 / 100f * scale, y2 / 100f * scale)
        }
    }

    /**
     * Returns the cached tracker if there is one; otherwise it builds one while holding the
     * companion's lock and stores it in the shared companion field.
     */
    fun getTracker(context: Context): Tracker =
        tracker ?: synchronized(Companion) {
            // Reading tracker again under the lock stops a thread that waited here from building a
            // second tracker after another thread has stored one.
            tracker ?: createSnowplowTracker(context).also { tracker = it }
        }

    override fun getValue(key: String): Any? {
        when (typeId) {
            10 -> {
                var result: Double? = null
                try {
                    val value = FirebaseValueProvider.getVal(ValueSource.get().value(key), key, "Double")
                    if (value != null) {
                        val number: Double
                        // A value whose source is 0 gives 0.0 without parsing its text.
                        if (value.source == 0) {
                            number = 0.0
                        } else {
                            // Surrounding spaces are dropped, so " 1.5 " gives 1.5; text such as
                            // "abc" becomes an IllegalArgumentException, which the catch below
                            // logs, leaving result null.
                            val trimmed = value.stringValue.trim()
                            number = try {
                                trimmed.toDouble()
                            } catch (e: NumberFormatException) {
                                throw IllegalArgumentException("[Value: $trimmed] cannot be converted to a double.", e)
                            }
                        }
                        result = number
                    }
                } catch (t: Throwable) {
                    // Any failure, from the lookup or the parse, is logged with
                    // ValueErrorMessage(key, 16) and not rethrown, so the caller gets null.
                    Logs.error("FirebaseValueProvider", t, ValueErrorMessage(key, 16))
                }
                return result
            }
            else -> {
                try {
                    val value = FirebaseValueProvider.getVal(ValueSource.get().value(key), key, "String")
                    if (value != null) {
                        // Source 0 yields an empty string rather than the stored text; a missing
                        // value falls through to null.
                        return if (value.source == 0) "" else value.stringValue
                    }
                } catch (t: Throwable) {
                    Logs.error("FirebaseValueProvider", t, ValueErrorMessage(key, 20))
                }
                return null
            }
        }
    }

    /**
     * Looks up the Executor bound under ExecutorQualifier in the container and returns it wrapped
     * by Executors.asDispatcher.
     */
    override fun provideExecutor(container: DependencyContainer): Any =
        Executors.asDispatcher(container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java)) as Executor)

    companion object {

        // Shared by all instances; volatile so the unlocked first read in getTracker sees a
        // tracker stored by another thread.
        @Volatile
        var tracker: Tracker? = null

        @Volatile
        @JvmField
        var sharedValue: SharedValue? = null

        // One shared instance per typeId; the named ones hold the typeIds that convert (4, 24),
        // getValue (10) and readPercentPoint (21) test for.
        @JvmField val TYPE_1 = TypedValueReaders(1)
        @JvmField val REQUEST_BODY_CONVERTER = TypedValueReaders(4)
        @JvmField val TYPE_7 = TypedValueReaders(7)
        @JvmField val TYPE_8 = TypedValueReaders(8)
        @JvmField val TYPE_9 = TypedValueReaders(9)
        @JvmField val DOUBLE_VALUE_PROVIDER = TypedValueReaders(10)
        @JvmField val TYPE_11 = TypedValueReaders(11)
        @JvmField val TYPE_17 = TypedValueReaders(17)
        @JvmField val TYPE_20 = TypedValueReaders(20)
        @JvmField val POINT_PARSER = TypedValueReaders(21)
        @JvmField val TYPE_23 = TypedValueReaders(23)
        @JvmField val BYTE_CONVERTER = TypedValueReaders(24)
        @JvmField val TYPE_25 = TypedValueReaders(25)
        @JvmField val TYPE_26 = TypedValueReaders(26)
        @JvmField val TYPE_27 = TypedValueReaders(27)
        @JvmField val TYPE_28 = TypedValueReaders(28)
        @JvmField val TYPE_29 = TypedValueReaders(29)

        fun createSnowplowTracker(context: Context): Tracker {
            val isSnowplowEnabled = FeatureFlags.isEnabled(context, Feature.Snowplow)

            val emitterConfig = ConfigBuilder()
            emitterConfig.method = (HttpMethod.POST)
            val uri = Uri.parse("events.example")
            val scheme = uri.scheme
            if (scheme == null) {
                emitterConfig.scheme = Scheme.HTTPS
                emitterConfig.host = "https://events.example"
            } else if (scheme == "https") {
                emitterConfig.scheme = Scheme.HTTPS
                emitterConfig.host = ("events.example")
            } else if (scheme == "http") {
                emitterConfig.scheme = (Scheme.HTTP)
                emitterConfig.host = ("events.example")
            } else {
                emitterConfig.scheme = (Scheme.HTTPS)
                emitterConfig.host = ("https://events.example")
            }
            val trackerConfig = TrackerConfig()
            trackerConfig.appId = context.getString(R.string.snowplow_app_id)
            trackerConfig.flagH = (false)
            trackerConfig.flagC = (false)
            trackerConfig.flagE = (true)
            trackerConfig.flagG = (true)
            trackerConfig.flagF = (false)
            trackerConfig.flagN = (false)
            trackerConfig.flagL = (false)
            trackerConfig.flagK = (false)
            // The only tracker setting tied to the feature flag: true exactly when the Snowplow
            // feature is off.
            trackerConfig.flagP = (!isSnowplowEnabled)
            trackerConfig.flagM = (false)
            trackerConfig.flagJ = (false)
            trackerConfig.logLevel = (LogLevel.OFF)
            trackerConfig.flagO = (false)
            trackerConfig.flagI = (true)

            val appContext = context.applicationContext
            val emitterConf = EmitterConfig()

            val containers = arrayOf(trackerConfig, emitterConf)

            val namespace = "mainTracker"
            // A container already registered under "mainTracker" is reset and reused instead of a
            // second one being made.
            val container = TrackerRegistry.trackers[namespace] as DetachedSdkContainer?
            val inj: DetachedSdkContainer

            if (container != null) {
                val args = containers.toMutableList()
                args.add(emitterConfig)
                container.apply {
                    synchronized(this) {
                        // Under the container's lock it is shut down, its cached session, model,
                        // tracker and publisher are cleared, the configs plus the emitter config
                        // are registered again and a client is created, so another thread locking
                        // the container never sees it half reset.
                        shutdown()
                        mCurrentSession.cached = null
                        mModelCache.value = null
                        mPreviousSession.cached = null
                        mTracker.value = null
                        publisher.value = null
                        registerModules(args)
                        mContext = null
                        mCacheManager = null
                        mNamespace = null
                        createClient()
                    }
                }
                inj = container
            } else {
                val configs = containers.toList()
                inj = DetachedSdkContainer(appContext, emitterConfig, configs)
                // Registration holds the registry's class lock; the first container registered
                // also becomes TrackerRegistry.instance, and later ones leave it in place.
                synchronized(TrackerRegistry::class.java) {
                    TrackerRegistry.trackers[namespace] = inj
                    TrackerRegistry.instance = TrackerRegistry.instance ?: inj
                }
            }
            // The container's client is reused if it has one; otherwise a new Tracker is built on
            // the container and stored there.
            return inj.client ?: Tracker(inj).also {
                inj.client = (it)
            }
        }

        fun parseStreakChallenge(serializedValue: String?): LoyaltyChallengeStreakModel? {
            if (serializedValue.isNullOrEmpty()) {
                return null
            }

            val fv = try {
                Gson().fromJson<LoyaltySessionStreakChallengeJson?>(
                    StringReader(serializedValue), object : TypeToken<LoyaltySessionStreakChallengeJson?>() {}.type
                )
            } catch (e: Throwable) {
                // Malformed JSON is logged and gives null rather than an exception, as does a JSON
                // null.
                Logs.error("JsonUtils", e, LogMessages.JSON_PARSE_FAILED)
                null
            } ?: return null

            // The type tag picks the state, and every field that state needs must be present, or
            // the whole function returns null: "InProgress" JSON without updatedDate gives null,
            // and a Completed one needs dateCompleted instead. An unknown tag gives null, while
            // "Disabled" needs no fields.
            return when (fv.type) {
                "Initial" -> Initial(
                    fv.name ?: return null,
                    fv.description ?: return null,
                    fv.lengthDays ?: return null,
                    fv.points ?: return null,
                    fv.initialMessages ?: return null,
                    fv.inProgressMessages ?: return null,
                    fv.completedMessages ?: return null,
                )
                "Disabled" -> Disabled
                "InProgress" -> InProgress(
                    fv.name ?: return null,
                    fv.description ?: return null,
                    fv.lengthDays ?: return null,
                    fv.points ?: return null,
                    fv.initialMessages ?: return null,
                    fv.inProgressMessages ?: return null,
                    fv.completedMessages ?: return null,
                    fv.startedDate ?: return null,
                    fv.updatedDate ?: return null,
                )
                "Completed" -> Completed(
                    fv.name ?: return null,
                    fv.description ?: return null,
                    fv.lengthDays ?: return null,
                    fv.points ?: return null,
                    fv.initialMessages ?: return null,
                    fv.inProgressMessages ?: return null,
                    fv.completedMessages ?: return null,
                    fv.startedDate ?: return null,
                    fv.dateCompleted ?: return null,
                )
                else -> null
            }
        }

        fun serializeStreakChallenge(model: LoyaltyChallengeStreakModel): String? {
            // Each state writes its type tag and the fields parseStreakChallenge requires for it,
            // leaving the rest null: Disabled has none, InProgress no dateCompleted, Completed no
            // updatedDate.
            val js = when (model) {
                is Disabled -> LoyaltySessionStreakChallengeJson(
                    "Disabled",
                    null, null, null, null, null, null, null, null, null, null,
                )
                is Initial -> LoyaltySessionStreakChallengeJson(
                    "Initial",
                    model.name, model.description, model.lengthDays, model.points,
                    model.initialMessages, model.inProgressMessages, model.completedMessages,
                    null, null, null
                )
                is InProgress -> LoyaltySessionStreakChallengeJson(
                    "InProgress",
                    model.name, model.description, model.lengthDays, model.points,
                    model.initialMessages, model.inProgressMessages, model.completedMessages,
                    model.startedDate, model.updatedDate, null
                )
                is Completed -> LoyaltySessionStreakChallengeJson(
                    "Completed",
                    model.name, model.description, model.lengthDays, model.points,
                    model.initialMessages, model.inProgressMessages, model.completedMessages,
                    model.startedDate, null, model.dateCompleted
                )
                else -> {
                    // A model of any other subtype goes to ErrorThrower.noBranchMatched, and null
                    // is returned if that comes back.
                    ErrorThrower.noBranchMatched()
                    return null
                }
            }

            // Gson leaves out null fields by default, so a Disabled challenge is written with only
            // its type tag.
            return Gson().toJson(js)
        }
    }
}
