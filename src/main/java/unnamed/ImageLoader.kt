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
 * Each instance serves one role chosen by typeId; every override branches on it, and a typeId
 * without its own branch falls into that method's else branch.
 */
class ImageLoader(val typeId: Int) : Serializer, JsonAdapter, ModelFactory, DataProvider, ExecutorProvider, Adapter2Factory, ResponseConverter, JsonDeserializer {

    /**
     * Reports an empty body only for a ListingPage; any other Article type is treated as a failed
     * requirement.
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

    override fun createSchema(holder: SuggestionRepository<*>, timeout: RequestTimeout): RemoteResponse? = null

    /**
     * Any other typeId reads the body as text and parses an Int; text that is not a number throws
     * NumberFormatException.
     */
    override fun convert(x: Any?): Any? = when (typeId) {
        4 -> x as RequestBody
        // The body text must parse as a byte (-128..127); "300" or "abc" throws
        // NumberFormatException.
        24 -> (x as ResponseBody).string().toByte()
        else -> (x as ResponseBody).string().toInt()
    }

    /**
     * Reads a point scaled by scale. For typeId 21 the result is a PointF; any other typeId treats
     * the numbers as percentages.
     */
    override fun readPercentPoint(reader: JsonReader2, scale: Float): Any? = when (typeId) {
        21 -> {
            val token = reader.peek()
            val point = when {
                token == JsonTokenType.BEGIN_ARRAY -> JsonPoints.readPoint(reader, scale)
                token == JsonTokenType.BEGIN_OBJECT -> JsonPoints.readPoint(reader, scale)
                // A bare number means the x and y values sit directly in the container the caller
                // has open; any extra values are skipped so that container can be closed
                // afterwards.
                token == JsonTokenType.NUMBER -> {
                    val x2 = reader.nextDouble().toFloat() * scale
                    val y2 = reader.nextDouble().toFloat() * scale

                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    PointF(x2, y2)
                }
                else -> {
                    // If this call returns instead of throwing, the method yields null.
                    ErrorThrower.fail(token, "Cannot convert json to point. Next token is ")
                    null
                }
            }
            point
        }
        else -> {
            // Without a leading array the two numbers and the skip run in whatever container the
            // caller has open, and the array is neither opened nor closed here.
            val hasArray = reader.peek() == JsonTokenType.BEGIN_ARRAY
            if (hasArray) {
                reader.beginArray()
            }
            val x2 = reader.nextDouble().toFloat()
            val y2 = reader.nextDouble().toFloat()
            while (reader.hasNext()) {
                reader.skipValue()
            }
            if (hasArray) {
                reader.endArray()
            }
            // Percentages are divided by 100 before scaling: [50, 25] with scale 2 gives (1.0,
            // 0.5).
            ScaleValue(x2 / 100f * scale, y2 / 100f * scale)
        }
    }

    /**
     * Returns the cached tracker if there is one; otherwise it builds one while holding this
     * instance's lock and stores it in the shared companion field.
     */
    fun getTracker(context: Context): Tracker =
        tracker ?: synchronized(this) {
            createSnowplowTracker(context).also { tracker = it }
        }

    /**
     * typeId 10 returns a Double and every other typeId a String. A missing value, or one that
     * fails to read or parse, is logged and returns null.
     */
    override fun getValue(key: String): Any? {
        when (typeId) {
            10 -> {
                var result: Double? = null
                try {
                    val value = FirebaseValueProvider.getVal(ValueSource.get().value(key), key, "Double")
                    if (value != null) {
                        val number: Double
                        // Source 0 yields 0.0 without parsing the stored text.
                        if (value.source == 0) {
                            number = 0.0
                        } else {
                            // Surrounding spaces are trimmed first: " 3.5 " gives 3.5, while "abc"
                            // throws here and is then logged by the catch below.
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
                    Logs.error("FirebaseValueProvider", t, ValueErrorMessage(key, 16))
                }
                return result
            }
            else -> {
                try {
                    val value = FirebaseValueProvider.getVal(ValueSource.get().value(key), key, "String")
                    if (value != null) {
                        // Source 0 yields an empty string rather than null.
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
     * The executor must be registered under the ExecutorQualifier key; the cast throws if a
     * different type is stored there.
     */
    override fun provideExecutor(container: DependencyContainer): Any =
        Executors.asDispatcher(container.get(QualifiedKey(ExecutorQualifier::class.java, Executor::class.java)) as Executor)

    override fun dispatch(writer: InputJsonWriter, customScalarAdapters: ScalarAdapterSet, value: Any) {
        when (typeId) {
            2 -> {
                val reaction = value as BabynameReactionInput

                writer.name("babynameId")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, reaction.babynameId)

                writer.name("reactionType")
                writer.value(reaction.reactionType.rawValue)
                return
            }
            3 -> {
                val reactionBabyName = value as BabynameReactionsInput
                val after = reactionBabyName.after
                val sort = reactionBabyName.sort
                val filters = reactionBabyName.filters
                val first = reactionBabyName.first

                // Optional inputs: an absent field is left out of the object entirely, while a
                // present field holding null is written as JSON null.
                if (after is Optional.Present<*>) {
                    writer.name("after")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, after)
                }

                if (first is Optional.Present<*>) {
                    writer.name("first")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_INT).writePresent(writer, customScalarAdapters, first)
                }
                if (filters is Optional.Present<*>) {
                    writer.name("filters")
                    val aa1: JsonAdapter = ObjectWrapperAdapter(BABYNAMES_FILTERS_ADAPTER, false)
                    filters.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                if (sort is Optional.Present<*>) {
                    writer.name("sort")
                    val aa1: JsonAdapter = ListValueAdapter(SortInputs.SORT, 0)
                    sort.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                return
            }
            5 -> {
                // Written as a bare value with no name, because an enum stands alone rather than
                // inside an object.
                writer.value((value as ChildGender).rawValue)
                return
            }
            6 -> {
                val event = value as CalendarEvent2
                writer.name("id")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, event.id)
                writer.name("label")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, event.label)
                return
            }
            13 -> {
                val checkboxe = value as InputMemberConsent
                writer.name("name")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, checkboxe.name)
                val checkboxes = checkboxe.checkboxes
                val geoLocatedCountry = checkboxe.geoLocatedCountry
                writer.name("version")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, checkboxe.version)
                val stateOfResidence = checkboxe.stateOfResidence
                if (stateOfResidence is Optional.Present<*>) {
                    writer.name("stateOfResidence")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, stateOfResidence)
                }
                if (geoLocatedCountry is Optional.Present<*>) {
                    writer.name("geoLocatedCountry")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, geoLocatedCountry)
                }
                if (checkboxes is Optional.Present<*>) {
                    writer.name("checkboxes")
                    val checkboxAdapter = ObjectWrapperAdapter(QueryInputs.CHECKBOX, false)
                    val aa1: JsonAdapter = ListValueAdapter(checkboxAdapter, 0)
                    checkboxes.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }
                return
            }
            14 -> {
                val w = value as RegisterMemberInput

                writer.name("email")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, w.email)

                val password = w.password
                if (password is Optional.Present<*>) {
                    writer.name("password")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, password)
                }

                val firstName = w.firstName
                if (firstName is Optional.Present<*>) {
                    writer.name("firstName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, firstName)
                }

                val lastName = w.lastName
                if (lastName is Optional.Present<*>) {
                    writer.name("lastName")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, lastName)
                }

                val dayPhone = w.dayPhone
                if (dayPhone is Optional.Present<*>) {
                    writer.name("dayPhone")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, dayPhone)
                }

                val isDad = w.isDad
                if (isDad is Optional.Present<*>) {
                    writer.name("isDad")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, isDad)
                }

                // Both sources are fixed strings and never come from the input.
                writer.name("leadSource")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, "mobile-app:preg-baby:Android")

                writer.name("siteSource")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, "mobile-app:preg-baby:Android")

                // The "preconception" key is filled from the no-due-date flag.
                writer.name("preconception")
                AdapterRegistry.BOOLEAN.dispatch(writer, customScalarAdapters, w.isNebConsumer)

                return
            }
            15 -> {
                val q = value as EmailSubscriptionInput

                val id = q.id
                val preconEmail = q.preconEmail
                val directMessage = q.directMessage
                val communityBookmarks = q.communityBookmarks
                val digest = q.digest
                val deals = q.deals
                val media = q.media
                val shopping = q.shopping
                val adhoc = q.adhoc

                if (id is Optional.Present<*>) {
                    writer.name("id")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, id)
                }

                if (adhoc is Optional.Present<*>) {
                    writer.name("adhoc")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, adhoc)
                }

                if (shopping is Optional.Present<*>) {
                    writer.name("shopping")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, shopping)
                }

                if (media is Optional.Present<*>) {
                    writer.name("media")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, media)
                }

                if (deals is Optional.Present<*>) {
                    writer.name("deals")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, deals)
                }

                if (digest is Optional.Present<*>) {
                    writer.name("digest")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, digest)
                }

                if (communityBookmarks is Optional.Present<*>) {
                    writer.name("communityBookmarks")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, communityBookmarks)
                }

                if (directMessage is Optional.Present<*>) {
                    writer.name("directMessage")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, directMessage)
                }

                if (preconEmail is Optional.Present<*>) {
                    writer.name("preconEmail")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, customScalarAdapters, preconEmail)
                }

                return
            }
            16 -> {
                val uu = value as InputUpdateMember
                val userInfo = uu.userInfo
                val stateOfResidence = uu.stateOfResidence
                val memberConsent = uu.memberConsent
                val memberUpdateCampaign = uu.memberUpdateCampaign
                val registrationSource = uu.emailSubscription
                val babiesList = uu.baby
                val contact = uu.contactInfo

                if (userInfo is Optional.Present<*>) {
                    writer.name("userInfo")
                    val aa1: JsonAdapter = ObjectWrapperAdapter(QueryInputs.USER_INFO, false)
                    userInfo.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (contact is Optional.Present<*>) {
                    writer.name("contactInfo")
                    val aa1: JsonAdapter = ObjectWrapperAdapter(QueryInputs.CONTACT_INFO, false)
                    contact.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (babiesList is Optional.Present<*>) {
                    writer.name("baby")
                    val babyAdapter = ObjectWrapperAdapter(BabyInput.BABY, false)
                    val aa1: JsonAdapter = ListValueAdapter(babyAdapter, 0)
                    babiesList.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (registrationSource is Optional.Present<*>) {
                    writer.name("emailSubscription")
                    val aa1: JsonAdapter = ObjectWrapperAdapter(EMAIL_SUBSCRIPTION_ADAPTER, false)
                    registrationSource.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (memberUpdateCampaign is Optional.Present<*>) {
                    writer.name("memberUpdateCampaign")
                    val aa1: JsonAdapter = ObjectWrapperAdapter(BabyInput.MEMBER_UPDATE_CAMPAIGN, false)
                    memberUpdateCampaign.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (memberConsent is Optional.Present<*>) {
                    writer.name("memberConsent")
                    val consentAdapter = ObjectWrapperAdapter(MEMBER_CONSENT_ADAPTER, false)
                    val aa1: JsonAdapter = ListValueAdapter(consentAdapter, 0)
                    memberConsent.value?.let {
                        aa1.dispatch(writer, customScalarAdapters, it)
                    } ?: writer.nullValue()
                }

                if (stateOfResidence is Optional.Present<*>) {
                    writer.name("stateOfResidence")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, stateOfResidence)
                }

                return
            }
            18 -> {
                val pp = value as LeadGenOffersQueryInput
                val client = pp.client
                val offerPlacement = pp.offerPlacement
                val offerBrand = pp.offerBrand

                if (client is Optional.Present<*>) {
                    writer.name("client")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, client)
                }

                if (offerBrand is Optional.Present<*>) {
                    writer.name("offerBrand")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, offerBrand)
                }

                if (offerPlacement is Optional.Present<*>) {
                    writer.name("offerPlacement")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, customScalarAdapters, offerPlacement)
                }

                writer.name("dueDate")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, pp.dueDate)

                writer.name("ttcFlag")
                AdapterRegistry.BOOLEAN.dispatch(writer, customScalarAdapters, pp.ttcFlag)

                writer.name("geoLocale")
                AdapterRegistry.STRING.dispatch(writer, customScalarAdapters, pp.geoLocale)

                // Always sends 2, whatever the input holds.
                writer.name("maxSupportedVersion")
                AdapterRegistry.INT.dispatch(writer, customScalarAdapters, 2)

                return
            }
            22 -> {
                val reactionBabyName = value as ReactToBabynamesInput

                writer.name("babynameReactions")
                val babyNameLists = reactionBabyName.babynameReactions

                writer.beginArray()

                babyNameLists.forEach {
                    // The reaction adapter (typeId 2) writes only names and values, so the braces
                    // of each element are opened and closed here.
                    writer.beginObject()
                    BABYNAME_REACTION_ADAPTER.dispatch(writer, customScalarAdapters, it)
                    writer.endObject()
                }

                writer.endArray()
                return
            }
            else -> {
                // Every typeId without its own branch is cast to the filters input, and a failed
                // cast throws; gender is always written, as null when it holds no value.
                val babyNameFilters = value as BabynamesFiltersInput

                val gender = babyNameFilters.gender
                writer.name("gender")
                gender.getOrNull()?.let {
                    CHILD_GENDER_ADAPTER.dispatch(writer, customScalarAdapters, it)
                } ?: writer.nullValue()

                return
            }
        }
    }

    override fun process(reader: GraphQlReader, customScalarAdapters: ScalarAdapterSet): Any? {
        when (typeId) {
            // Input-only types cannot be read back, so reading one always throws.
            2, 3, 6, 13, 14, 15, 16, 18, 22 -> {
                throw AdapterSupport.inputTypeError(reader, customScalarAdapters, "Input type used in output position")
            }
            // Only typeId 5 can be read; a raw value that matches no entry maps to UNKNOWN__
            // instead of failing.
            5 -> {
                val rawValue = AdapterSupport.readString(reader, customScalarAdapters)
                return ChildGender.entries.find { it.rawValue == rawValue } ?: ChildGender.UNKNOWN__
            }
            else -> {
                throw AdapterSupport.inputTypeError(reader, customScalarAdapters, "Input type used in output position")
            }
        }
    }

    companion object {

        var tracker: Tracker? = null

        @Volatile
        @JvmField
        var sharedValue: SharedValue? = null

        @JvmField val TYPE_1 = ImageLoader(1)
        @JvmField val BABYNAME_REACTION_ADAPTER = ImageLoader(2)
        @JvmField val BABYNAME_REACTIONS_ADAPTER = ImageLoader(3)
        @JvmField val REQUEST_BODY_CONVERTER = ImageLoader(4)
        @JvmField val CHILD_GENDER_ADAPTER = ImageLoader(5)
        @JvmField val CALENDAR_EVENT_ADAPTER = ImageLoader(6)
        @JvmField val TYPE_7 = ImageLoader(7)
        @JvmField val TYPE_8 = ImageLoader(8)
        @JvmField val TYPE_9 = ImageLoader(9)
        @JvmField val DOUBLE_VALUE_PROVIDER = ImageLoader(10)
        @JvmField val TYPE_11 = ImageLoader(11)
        @JvmField val MEMBER_CONSENT_ADAPTER = ImageLoader(13)
        @JvmField val REGISTER_MEMBER_ADAPTER = ImageLoader(14)
        @JvmField val EMAIL_SUBSCRIPTION_ADAPTER = ImageLoader(15)
        @JvmField val UPDATE_MEMBER_ADAPTER = ImageLoader(16)
        @JvmField val TYPE_17 = ImageLoader(17)
        @JvmField val LEAD_GEN_OFFERS_ADAPTER = ImageLoader(18)
        /** dispatch has no branch for 19, so it writes the recommended-names filters input. */
        @JvmField val BABYNAMES_FILTERS_ADAPTER = ImageLoader(19)
        @JvmField val TYPE_20 = ImageLoader(20)
        @JvmField val POINT_PARSER = ImageLoader(21)
        @JvmField val REACT_TO_BABYNAMES_ADAPTER = ImageLoader(22)
        @JvmField val TYPE_23 = ImageLoader(23)
        @JvmField val BYTE_CONVERTER = ImageLoader(24)
        @JvmField val TYPE_25 = ImageLoader(25)
        @JvmField val TYPE_26 = ImageLoader(26)
        @JvmField val TYPE_27 = ImageLoader(27)
        @JvmField val TYPE_28 = ImageLoader(28)
        @JvmField val TYPE_29 = ImageLoader(29)

        fun createSnowplowTracker(context: Context): Tracker {
            val isSnowplowEnabled = FeatureFlags.isEnabled(context, Feature.Snowplow)

            val emitterConfig = ConfigBuilder()
            emitterConfig.method = (HttpMethod.POST)
            val uri = Uri.parse("events.example")
            val scheme = uri.scheme
            // A value with no scheme parses to a null scheme; both this branch and the
            // unknown-scheme branch fall back to HTTPS.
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
            // This flag is the inverse of the feature flag: it is false when the feature is
            // enabled.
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
            val container = TrackerRegistry.trackers[namespace] as SdkContainer?
            val inj: SdkContainer

            // An already registered container under this namespace is reused: it is shut down and
            // its cached session, model, tracker and publisher are cleared under its own lock
            // before the new configs are registered and a client is created.
            if (container != null) {
                // The new emitter config is appended after the tracker and emitter configs, so it
                // is registered last.
                val args = containers.toMutableList()
                args.add(emitterConfig)
                container.apply {
                    synchronized(this) {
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
                inj = SdkContainer(appContext, emitterConfig, configs)
                // Only the first container ever registered becomes the default instance; later
                // ones are just added to the map under their namespace.
                synchronized(TrackerRegistry::class.java) {
                    TrackerRegistry.trackers[namespace] = inj
                    TrackerRegistry.instance = TrackerRegistry.instance ?: inj
                }
            }
            // The client is created once per container and then reused, so a second call for the
            // same container returns the same Tracker.
            return inj.client ?: Tracker(inj).also {
                inj.client = (it)
            }
        }

        /** Loads the local image file at [path] into [view]. */
        @JvmStatic
        fun loadPath(path: String, view: ImageView) {
            Glide.with(view).load(java.io.File(path)).into(view)
        }

        fun loadPlaceholderImage(imageUrl: String?, view: ImageView) {

            val placeholderImage = R.drawable.placeholder_default
            // A null or empty URL shows the placeholder at once without starting Glide; otherwise
            // the same drawable is shown while loading and on failure.
            if (imageUrl.isNullOrEmpty()) {
                view.setImageResource(placeholderImage)
                return
            }

            Glide.with(view.context)
                .load(imageUrl)
                .placeholder(placeholderImage)
                .error(placeholderImage)
                .into(view)
        }

        fun loadImage(
            imageView: ImageView,
            url: String?,
            @DrawableRes placeholderId: Int? = R.drawable.placeholder_default,
            @DrawableRes loadingResId: Int? = placeholderId,
            @DrawableRes errorResId: Int? = placeholderId,
            imageSize: Size? = null,
            overrideImageSize: Boolean = false,
            modifier: ((ImageRequestBuilder) -> Unit)? = null,
        ) {

            // With no URL the loader is never started: the error resource wins over the
            // placeholder, and with neither the view is cleared.
            if (url.isNullOrEmpty()) {
                when {
                    errorResId != null -> imageView.setImageResource(errorResId)
                    placeholderId != null -> imageView.setImageResource(placeholderId)
                    else -> imageView.setImageDrawable(null)
                }
                return
            }

            val imageSvgUrl = if (overrideImageSize) {
                val imgUrl = url
                val context = imageView.context

                if (imgUrl.isNotEmpty()) {
                    val deviceWidth = context.resources.displayMetrics.widthPixels

                    // The width is rounded down to a bucket: 1080 px gives 720, 600 gives 480, and
                    // 400 gives 320.
                    val variationCode = when {
                        deviceWidth >= 720 -> 720
                        deviceWidth >= 480 -> 480
                        else -> 320
                    }
                    val urlFormat = context.resources.getString(R.string.calendar_card_image_url)
                    // The resource string is formatted with the URL first and the width second,
                    // using Locale.ENGLISH so the digits are always ASCII.
                    String.format(Locale.ENGLISH, urlFormat, imgUrl, variationCode)
                } else {
                    null
                }
            } else url

            val builder = ImageRequestBuilder.get().load(imageSvgUrl)
            val requestOptions = builder.options
            // loadingResId and errorResId default to placeholderId, so by default one drawable
            // covers loading, error and the empty-URL case.
            loadingResId?.let { builder.placeholder(it) }
            errorResId?.let { builder.error(it) }

            imageSize?.let {
                requestOptions.override(it.width, it.height)
                // Only a positive square size turns on the circle crop; a non-square size just
                // overrides the dimensions.
                if (it.width > 0 && it.width == it.height) {
                    requestOptions.circleCrop = true
                    requestOptions.radius = 17
                }
            }

            // The modifier runs after the built-in options, so its settings take precedence.
            modifier?.invoke(builder)

            builder.into(imageView)
        }

        fun loadTextViewBackground(view: TextView, context: Context, url: String?, imageSizeInPx: Size, imagePlaceholder: Drawable?) {
            // With no URL the placeholder goes in the end slot, which is on the right in
            // left-to-right layouts.
            if (url.isNullOrEmpty()) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imagePlaceholder, null)
                return
            }

            val glideRequest = Glide.with(context)
                .asDrawable()
                .load(url)
                .override(imageSizeInPx.width, imageSizeInPx.height)

            // Only a positive square size gets a center crop.
            if (imageSizeInPx.width > 0 && imageSizeInPx.width == imageSizeInPx.height) {
                glideRequest.centerCrop()
            }

            glideRequest.into(DrawableTarget(view, imagePlaceholder))
        }

        /**
         * Returns null for empty input, unparsable JSON, an unknown type tag, or when any field
         * that type needs is missing. No partial model is ever built.
         */
        fun parseStreakChallenge(serializedValue: String?): LoyaltyChallengeStreakModel? {
            if (serializedValue.isNullOrEmpty()) {
                return null
            }

            // Gson returns null for the literal "null", and that ends here just as a parse error
            // does.
            val fv = try {
                Gson().fromJson<LoyaltySessionStreakChallengeJson?>(
                    StringReader(serializedValue), object : TypeToken<LoyaltySessionStreakChallengeJson?>() {}.type
                )
            } catch (e: Throwable) {
                Logs.error("JsonUtils", e, LogMessages.JSON_PARSE_FAILED)
                null
            } ?: return null

            // The type tags must match the strings written by serializeStreakChallenge. "Disabled"
            // needs no other field.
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

        /**
         * Writes one flat JSON shape for every state and leaves unused slots null; InProgress
         * never writes dateCompleted and Completed never writes updatedDate.
         */
        fun serializeStreakChallenge(model: LoyaltyChallengeStreakModel): String? {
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
                    // If this call returns instead of throwing, the result is null.
                    ErrorThrower.noBranchMatched()
                    return null
                }
            }

            return Gson().toJson(js)
        }
    }
}
