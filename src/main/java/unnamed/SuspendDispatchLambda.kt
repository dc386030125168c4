/*
 * Runs one of many unrelated coroutine bodies behind a single Function2, and the kind number fixed
 * at construction chooses which body runs. A caller invokes the instance with an argument and a
 * continuation. invoke calls create, which builds a fresh instance of the same kind carrying the
 * captured object and, for most kinds, the new argument, and then runs invokeSuspend on that copy
 * with a successful Unit result. invokeSuspend is a plain function, so every body runs to
 * completion in one call: it rethrows any failure in the result, casts value and captured to the
 * types its kind expects, then maps response data into models, reads assets, resources or a
 * database, or pushes state into a holder, controller or screen. The growth chart, screen-state
 * and signup header bodies live in private helpers that follow the same contract.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import android.app.Application
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.Spanned
import com.fenvetix.abtests.entity.NativeTour
import com.fenvetix.abtests.entity.RegFruitPageFeedConfig
import com.fenvetix.abtests.entity.RemoteConfigVariant
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.LegacyTimelapseMigrationWorker
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import java.io.StringReader
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.random.Random

/**
 * Several suspend lambdas merged into one class; [kind] selects which body runs,
 * [value] is the lambda argument and [captured] the captured receiver.
 */
class SuspendDispatchLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body that invokeSuspend runs and is copied unchanged by create. create produces
     * values 0 through 29, and it turns any kind above 28 into 29, which runs the final else body.
     */
    @JvmField
    val kind: Int

    /**
     * The lambda argument. It is a var because create builds the copy first and then assigns the
     * new argument through apply. Kind 8 and the kinds built with the four-argument constructor
     * instead carry this instance's value over.
     */
    @JvmField
    var value: Any?

    @JvmField
    val captured: Any?

    constructor(display: ListDisplay, value: Any?, completion: Continuation<Any?>?) : super(2, completion) {
        // Dedicated to kind 8: the display becomes the captured receiver, and case 8 of
        // invokeSuspend passes value to its display method.
        this.kind = 8
        this.captured = display
        this.value = value
    }

    /**
     * Used when both the argument and the captured object are known up front. create uses it for
     * kinds 10, 11, 12, 14, 18, 19, 26 and 27, which copy this instance's value rather than the
     * new argument.
     */
    constructor(value: Any?, captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.value = value
        this.captured = captured
    }

    /**
     * Leaves value null. For the kinds that take the new argument, create fills it in right after
     * construction.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
        this.value = null
    }

    /**
     * Kind 21: value holds the growth entries, and captured is the view model whose repository
     * supplies the assets and an age calculator. Each entry's weight, height and head
     * circumference, where present, becomes a point at the child's age on that measurement date,
     * so one entry can feed one, two or three series. The three series are sorted by age,
     * serialized with Gson and injected into the bundled HTML template. The summary also carries
     * the latest measurement of each kind and the unmodified entry list.
     */
    private fun buildGrowthChart(result: Result<Any?>): Any? {
        val entries = value as List<GrowthEntry>
        // Rethrows a failure passed in on resumption before any asset is opened.
        result.getOrThrow()
        val repository = (captured as GrowthChartViewModel).repository
        // AssetManager.open throws if the asset is missing, so that failure leaves this method
        // instead of producing an empty chart.
        val stream = repository.context.assets.open("childgrowthchart/SummaryChildGrowthChart.html")
        val charset = Charsets.UTF_8
        var chartHtml = ""
        val template = if (stream != null) {
            // use closes the reader and the underlying asset stream even when reading fails.
            InputStreamReader(stream, charset).use { it.readText() }
        } else {
            ""
        }
        // An empty template skips all chart work. chartHtml then stays empty, while the latest
        // measurements below are still computed.
        if (template.length != 0) {
            val weights = ArrayList<GrowthChartData.Point>()
            val heights = ArrayList<GrowthChartData.Point>()
            val headCircumferences = ArrayList<GrowthChartData.Point>()
            for (entry in entries) {
                val calculator = repository.ageCalculator
                // Age is computed per entry from that entry's own birth date to its measurement
                // date.
                val age = calculator.ageBetween(entry.birthDate, entry.measuredAt)
                val weight = entry.weight
                if (weight != null) {
                    weights.add(GrowthChartData.Point(age, weight.value))
                }
                val height = entry.height
                if (height != null) {
                    heights.add(GrowthChartData.Point(age, height.value))
                }
                val headCircumference = entry.headCircumference
                if (headCircumference != null) {
                    headCircumferences.add(GrowthChartData.Point(age, headCircumference.value))
                }
            }
            // Kotlin's sortedWith is stable, so points with equal ages keep the order their
            // entries had in the input list.
            val chartData = GrowthChartData(
                weights.sortedWith(compareBy { it.age }),
                heights.sortedWith(compareBy { it.age }),
                headCircumferences.sortedWith(compareBy { it.age }),
            )
            // Every occurrence of the placeholder is replaced, case-sensitively. A template
            // containing DATA INSERT once ends up with var input = {...}; at that spot, where the
            // braces stand for the Gson output.
            chartHtml = template.replace(
                "DATA INSERT",
                StringUtils.concat("var input = ", Gson().toJson(chartData), ";"),
                false,
            )
        }
        // latest measurement of each kind, the first one wins on equal timestamps
        val latestWeight = entries.mapNotNull { it.weight }.maxByOrNull { it.record.timestamp }
        val latestHeight = entries.mapNotNull { it.height }.maxByOrNull { it.record.timestamp }
        val latestHeadCircumference = entries.mapNotNull { it.headCircumference }.maxByOrNull { it.record.timestamp }
        // The raw entries are returned alongside the derived chart HTML and the latest values.
        return GrowthSummary(chartHtml, latestWeight, latestHeight, latestHeadCircumference, entries)
    }

    /**
     * Kind 26: value is the fragment and captured is the new screen state. The state is stored on
     * the fragment first, so it is kept even when rendering is skipped now. Rendering happens only
     * while the fragment is resumed and has a display, but the scaler, if set, is updated for
     * every state.
     */
    private fun updateScreenState(result: Result<Any?>): Any? {
        result.getOrThrow()
        val fragment = value as StateFragment
        val state = captured as ScreenState
        fragment.latestState = state
        if (fragment.isResumed) {
            val display = fragment.display
            display?.render(state, null)
        }
        val scaler = fragment.scaler
        scaler?.scaleFor(state)
        return Unit
    }

    /**
     * Kind 27: captured is the mapper that supplies the remote config, context and stage
     * calculator, and value is the registration mode. TTC and parenting modes get a fixed image
     * header. Pregnancy gets a header built from the current week, the baby size entry for that
     * week and, when the remote fruit-page flag is on, remotely chosen colors. Only pregnancy in
     * the en_US market reads the native tour variant, whose image strings become tour pages. Any
     * other mode reports through Exhaustive.fail and yields null.
     */
    private fun buildSignUpHeader(result: Result<Any?>): Any? {
        val mapper = captured as SignUpHeaderMapper
        val configs = mapper.remoteConfig as BcRemoteConfig
        val context = mapper.context as Context
        result.getOrThrow()
        val signUpStage = value as RegistrationMode?
        val isTtc = signUpStage is TtcRegistrationMode
        val variant: RemoteConfigVariant<*>?
        if (!isTtc && signUpStage !is ParentingInfo) {
            // Reached for a mode that is neither TTC, parenting nor pregnancy.
            if (signUpStage !is Pregnancy) {
                Exhaustive.fail()
                return null
            }
            val market = context.getString(R.string.locale__market)
            // The tour variant is read only for this market. Elsewhere variant stays null, and the
            // tour page list ends up empty.
            variant = if (market == "en_US") {
                configs.nativeTourVariant.value as RemoteConfigVariant<*>
            } else {
                null
            }
        } else {
            variant = null
        }
        val header: CircleBackground
        if (isTtc) {
            header = SignUpImageHeader(R.drawable.signup_header_ttc)
        } else if (signUpStage is ParentingInfo) {
            header = SignUpImageHeader(R.drawable.signup_header_baby)
        } else {
            if (signUpStage !is Pregnancy) {
                Exhaustive.fail()
                return null
            }
            // The stage is computed for today's date against the due date. Its week and day drive
            // both the stage text and the size lookup.
            val stage = (mapper.stageCalculator as PregnancyStageCalculator)
                .stageAt(signUpStage.dueDate, TimeUtils.today(), false)
            var day = stage.day
            val week = stage.week
            val stream = context.resources.openRawResource(R.raw.baby_size_info)
            // The selector picks the size entry for the current week. A null result leaves the
            // header with no image URL and an empty size name.
            val sizeInfo = RawJson.read(stream, BabySizeSelector(week, 0)) as BabySizeInfo?
            val feedConfig = (configs.regFruitPageVariant.value as RemoteConfigVariant<*>).value as RegFruitPageFeedConfig?
            if (if (feedConfig != null) feedConfig.isEnabled else false) {
                // Chooses between the light and dark color pairs from the remote config.
                val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                val imageUrl: String?
                if (sizeInfo != null) {
                    val url = sizeInfo.fruitImageUrl
                    // 84 dp converted to pixels is appended as a width query parameter. If
                    // building the URI throws, the unsized URL is used instead.
                    val width = CommonUtils2.dpToPx(84, context)
                    imageUrl = try {
                        Uri.parse(url).buildUpon().appendQueryParameter("width", width.toString()).toString()
                    } catch (e: Throwable) {
                        url
                    }
                } else {
                    imageUrl = null
                }
                val stageText: String
                // Weeks 2 and 3 show only the bolded size name as stage text. Other weeks show
                // week and day text, and the size name goes into its own field.
                if (week != 2 && week != 3) {
                    // The day is lowered by one before the text is chosen. A stage day of 1
                    // becomes 0 and selects the weeks-only string. A stage day of 4 becomes 3 and
                    // selects the plural string, with 3 as the quantity and the week and 3 as
                    // format arguments.
                    day -= 1
                    stageText = if (day == 0) {
                        context.getString(R.string.signup_stage_text_only_weeks, week)
                    } else {
                        context.resources.getQuantityString(R.plurals.signup_stage_text, day, week, day)
                    }
                } else {
                    val name = sizeInfo?.babySizeText
                    stageText = if (name.isNullOrEmpty()) {
                        ""
                    } else {
                        StringUtils.concat("<b>", name, "</b>")
                    }
                }
                // Flag 0 is the legacy HTML mode, which turns the b tags around the size name into
                // a bold span. An empty or missing name gives empty text here.
                val spanned: Spanned = Html.fromHtml(stageText, 0, null, null)
                // Left empty for weeks 2 and 3, because the size name is already part of the stage
                // text there.
                val sizeName = if (week != 2 && week != 3 && sizeInfo != null) sizeInfo.babySizeText else ""
                // A missing remote color falls back to a hard-coded hex string. A string that
                // Color.parseColor rejects falls back further to the app color resource.
                val backgroundColor = try {
                    val color: String
                    if (isLightMode) {
                        val config = (configs.regFruitPageVariant.value as RemoteConfigVariant<*>).value as RegFruitPageFeedConfig?
                        color = if (config != null) config.bgColorLight ?: "#ADECDA" else "#ADECDA"
                    } else {
                        val config = (configs.regFruitPageVariant.value as RemoteConfigVariant<*>).value as RegFruitPageFeedConfig?
                        color = if (config != null) config.bgColorDark ?: "#002F36" else "#002F36"
                    }
                    Color.parseColor(color)
                } catch (e: Throwable) {
                    ContextCompat.getColor(context, R.color.reg__fruit__bg_color)
                }
                // Uses the same two-step fallback as the background color, with the shadow color
                // fields and resource.
                val shadowColor = try {
                    val color: String
                    if (isLightMode) {
                        val config = (configs.regFruitPageVariant.value as RemoteConfigVariant<*>).value as RegFruitPageFeedConfig?
                        color = if (config != null) config.shadowColorLight ?: "#4ED8AA" else "#4ED8AA"
                    } else {
                        val config = (configs.regFruitPageVariant.value as RemoteConfigVariant<*>).value as RegFruitPageFeedConfig?
                        color = if (config != null) config.shadowColorDark ?: "#195B64" else "#195B64"
                    }
                    Color.parseColor(color)
                } catch (e: Throwable) {
                    ContextCompat.getColor(context, R.color.reg__fruit__shadow_color)
                }
                // The circle-background header is used only when the remote fruit-page config
                // exists and is enabled.
                header = WithCircleBackground(imageUrl, spanned, sizeName, backgroundColor, shadowColor)
            } else {
                // Without an enabled fruit-page config the header gets a plain background and no
                // colors. Image, stage text and size name follow the same rules as the branch
                // above.
                var imageUrl: String?
                if (sizeInfo != null) {
                    imageUrl = sizeInfo.fruitImageUrl
                    val width = CommonUtils2.dpToPx(84, context)
                    // If building the URI fails, imageUrl keeps the unsized URL already assigned.
                    try {
                        val sized = Uri.parse(imageUrl).buildUpon().appendQueryParameter("width", width.toString()).toString()
                        imageUrl = sized
                    } catch (e: Throwable) {
                    }
                } else {
                    imageUrl = null
                }
                val stageText: String
                if (week != 2 && week != 3) {
                    day -= 1
                    stageText = if (day == 0) {
                        context.getString(R.string.signup_stage_text_only_weeks, week)
                    } else {
                        context.resources.getQuantityString(R.plurals.signup_stage_text, day, week, day)
                    }
                } else {
                    val name = sizeInfo?.babySizeText
                    stageText = if (name.isNullOrEmpty()) {
                        ""
                    } else {
                        StringUtils.concat("<b>", name, "</b>")
                    }
                }
                val spanned: Spanned = Html.fromHtml(stageText, 0, null, null)
                val sizeName = if (week != 2 && week != 3 && sizeInfo != null) sizeInfo.babySizeText else ""
                header = WithPlainBackground(imageUrl, spanned, sizeName)
            }
        }
        // With no tour variant, or no images in it, the page list is empty.
        val tour = variant?.value as NativeTour?
        val pages = tour?.images
        val tourPages: List<NativeTourPage>
        if (pages != null) {
            val list2 = ArrayList<NativeTourPage>()
            tourPages = list2
            // The index counts every source entry, including null or empty ones that get dropped,
            // so a skipped entry still advances the image cycle.
            pages.forEachIndexed { index, page ->
                var text = page as String?
                val item: NativeTourPage?
                if (text != null) {
                    // Empty strings are treated like null and produce no page.
                    if (text.length == 0) {
                        text = null
                    }
                    if (text != null) {
                        // the three tour images repeat in order
                        val position = index % 3
                        // Example: index 4 gives position 1 and the second image, and index 5
                        // gives position 2 and the third.
                        var drawable = R.drawable.native_tour_page1
                        if (position != 0) {
                            if (position != 1) {
                                if (position == 2) {
                                    drawable = R.drawable.native_tour_page3
                                }
                            } else {
                                drawable = R.drawable.native_tour_page2
                            }
                        }
                        item = NativeTourPage(text, drawable)
                    } else {
                        item = null
                    }
                } else {
                    item = null
                }
                if (item != null) {
                    list2.add(item)
                }
            }
        } else {
            tourPages = emptyList()
        }
        return NativeTourData(header, tourPages)
    }

    /**
     * Builds a new instance of the same kind bound to the given continuation, so each invocation
     * runs on its own copy rather than on this instance. Most kinds store newValue as the
     * argument. Kinds 8, 10, 11, 12, 14, 18, 19, 26 and 27 carry over this instance's value and do
     * not use newValue. The casts for kinds 8, 10 and 12 throw ClassCastException when captured is
     * not a ListDisplay, String or ArrayList respectively.
     */
    override fun create(newValue: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda: SuspendDispatchLambda = when (kind) {
            0 -> SuspendDispatchLambda(captured, continuation, 0).apply { value = newValue }
            1 -> SuspendDispatchLambda(captured, continuation, 1).apply { value = newValue }
            2 -> SuspendDispatchLambda(captured, continuation, 2).apply { value = newValue }
            3 -> SuspendDispatchLambda(captured, continuation, 3).apply { value = newValue }
            4 -> SuspendDispatchLambda(captured, continuation, 4).apply { value = newValue }
            5 -> SuspendDispatchLambda(captured, continuation, 5).apply { value = newValue }
            6 -> SuspendDispatchLambda(captured, continuation, 6).apply { value = newValue }
            7 -> SuspendDispatchLambda(captured, continuation, 7).apply { value = newValue }
            8 -> SuspendDispatchLambda(captured as ListDisplay, value, continuation)
            9 -> SuspendDispatchLambda(captured, continuation, 9).apply { value = newValue }
            10 -> SuspendDispatchLambda(value, captured as String, continuation, 10)
            11 -> SuspendDispatchLambda(value, captured, continuation, 11)
            12 -> SuspendDispatchLambda(value, captured as ArrayList<*>, continuation, 12)
            13 -> SuspendDispatchLambda(captured, continuation, 13).apply { value = newValue }
            14 -> SuspendDispatchLambda(value, captured, continuation, 14)
            15 -> SuspendDispatchLambda(captured, continuation, 15).apply { value = newValue }
            16 -> SuspendDispatchLambda(captured, continuation, 16).apply { value = newValue }
            17 -> SuspendDispatchLambda(captured, continuation, 17).apply { value = newValue }
            18 -> SuspendDispatchLambda(value, captured, continuation, 18)
            19 -> SuspendDispatchLambda(value, captured, continuation, 19)
            20 -> SuspendDispatchLambda(captured, continuation, 20).apply { value = newValue }
            21 -> SuspendDispatchLambda(captured, continuation, 21).apply { value = newValue }
            22 -> SuspendDispatchLambda(captured, continuation, 22).apply { value = newValue }
            23 -> SuspendDispatchLambda(captured, continuation, 23).apply { value = newValue }
            24 -> SuspendDispatchLambda(captured, continuation, 24).apply { value = newValue }
            25 -> SuspendDispatchLambda(captured, continuation, 25).apply { value = newValue }
            26 -> SuspendDispatchLambda(value, captured, continuation, 26)
            27 -> SuspendDispatchLambda(value, captured, continuation, 27)
            28 -> SuspendDispatchLambda(captured, continuation, 28).apply { value = newValue }
            else -> SuspendDispatchLambda(captured, continuation, 29).apply { value = newValue }
        }
        // The cast changes only the declared type; the same object is returned.
        return lambda as Continuation<Unit>
    }

    /**
     * Called with the lambda argument and the continuation. It works on a fresh instance from
     * create and starts that instance with a successful Unit result, so the getOrThrow at the top
     * of the body passes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation; any other type fails the cast.
        val lambda = create(p1, p2 as Continuation<*>) as SuspendDispatchLambda
        if (kind == 24) {
            lambda.invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on kind, and kinds without a branch of their own fall through to the final else
     * body. The result parameter carries the resumption value, and each branch calls getOrThrow on
     * it so that a failure is rethrown as an exception.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // Kind 0 turns the home-feed content-collection site label, whose value is a JSON
            // string, into categories of content items.
            0 -> {
                val data = value as SiteLabelsData
                result.getOrThrow()
                val siteLabels = data.siteLabels
                if (siteLabels != null) {
                    // Only the first label with this key is used; later duplicates are ignored.
                    val label = siteLabels.firstOrNull { it.key == "mobileApp.homeFeed.contentCollection" }
                    if (label != null) {
                        val reader = StringReader(label.value)
                        val type = object : TypeToken<ContentCollectionCategoriesJson>() {}.type
                        // Malformed JSON is logged and treated like a missing payload, so it ends
                        // in the cannot-parse report below.
                        val parsed: Any? = try {
                            Gson().fromJson<Any?>(reader, type)
                        } catch (e: Throwable) {
                            AppLog.reportError("JsonUtils", e) { "Failed to parse JSON" }
                            null
                        }
                        val payload = parsed as ContentCollectionCategoriesJson?
                        if (payload != null) {
                            val categories = payload.categories
                            if (categories != null) {
                                val list1 = ArrayList<ContentCollectionCategory>()
                                for (category in categories) {
                                    val name = category.name
                                    val mapped: ContentCollectionCategory?
                                    if (name != null && name.length != 0) {
                                        // A category needs a non-empty name. Within it, an item is
                                        // kept only if its id is non-empty and its title,
                                        // description, url and image URL are all present.
                                        val items = category.items
                                        val collections: ArrayList<ContentCollectionItem>?
                                        if (items != null) {
                                            collections = ArrayList()
                                            for (item in items) {
                                                val id = item.id
                                                val title = item.title
                                                val description = item.description
                                                val url = item.url
                                                val imageUrl = item.imageUrl
                                                val entry = if (id != null && id.length != 0 && title != null &&
                                                    description != null && url != null && imageUrl != null
                                                ) {
                                                    ContentCollectionItem(title, description, id, url, imageUrl)
                                                } else {
                                                    null
                                                }
                                                if (entry != null) {
                                                    collections.add(entry)
                                                }
                                            }
                                        } else {
                                            collections = null
                                        }
                                        // A category whose items are missing or all invalid is
                                        // dropped, so the result can be an empty list without any
                                        // report.
                                        mapped = if (collections != null && !collections.isEmpty()) {
                                            ContentCollectionCategory(category.name, collections)
                                        } else {
                                            null
                                        }
                                    } else {
                                        mapped = null
                                    }
                                    if (mapped != null) {
                                        list1.add(mapped)
                                    }
                                }
                                // The list is returned even when empty. Only a null payload or a
                                // null category list reaches the report below.
                                return list1
                            }
                        }
                        ErrorReporter.report("Cannot parse categories, for [mobileApp.homeFeed.contentCollection]")
                        return null
                    }
                }
                // Reached when the site labels are null or no label has the key.
                ErrorReporter.report("Missing siteLabel data, for [mobileApp.homeFeed.contentCollection]")
                null
            }
            // Kind 1 forwards a load result to the controller. An error dispatches the load-failed
            // event, a success updates the store with its payload, and null or any other result
            // changes nothing.
            1 -> {
                val controller = captured as LoadStateController
                val loadResult = value as DataResult?
                result.getOrThrow()
                if (loadResult is DataResultError) {
                    controller.dispatch(LoadFailedEvent)
                } else if (loadResult is DataResultSuccess) {
                    val payload = loadResult.data as SuccessPayload
                    controller.store.update(payload)
                }
                Unit
            }
            // Kind 2 maps the user state to a trimester number. It returns -1 when the user is not
            // in pregnancy mode or the week is past the third-trimester end.
            2 -> {
                val context: Context = (captured as TrimesterCalculator).application as PregBabyApplication
                val update = value as UserStateUpdate
                result.getOrThrow()
                val state = update.state
                val user = state.user
                val trimester: Int
                if (user.mode !is PregnancyMode) {
                    trimester = -1
                } else {
                    val week = state.pregnancyStage.week
                    // The bounds come from integer resources. If they were 13, 27 and 40, week 13
                    // would give 1, week 14 would give 2, week 28 would give 3 and week 41 would
                    // give -1. Weeks at or below the first bound, including zero, give 1.
                    trimester = if (week <= context.resources.getInteger(R.integer.first_trimester_end)) {
                        1
                    } else if (week > context.resources.getInteger(R.integer.second_trimester_end)) {
                        if (week <= context.resources.getInteger(R.integer.third_trimester_end)) 3 else -1
                    } else {
                        2
                    }
                }
                trimester
            }
            // Kind 3 schedules stage events for the active child. A null user, no active child or
            // a preconception stage gives an empty list.
            3 -> {
                val provider = captured as StageEventsProvider
                val user = value as User?
                result.getOrThrow()
                if (user == null) {
                    emptyList<ScheduledStageEvent>()
                } else {
                    val child = BabyProfileUtils.getActiveChild(user)
                    if (child == null) {
                        emptyList<ScheduledStageEvent>()
                    } else if (StageUtils.isPreconception(child.stage)) {
                        emptyList<ScheduledStageEvent>()
                    } else {
                        // The events come from the repository's current observable value, not from
                        // a fresh load.
                        val events = (provider.repository.items as ObservableValue).value as List<StageEvent>
                        val list = ArrayList<ScheduledStageEvent>()
                        for (event in events) {
                            // Stage codes are comma-separated and not trimmed, so a space after a
                            // comma becomes part of the next code.
                            val codes = event.stageCodes.split(",")
                            val list1 = ArrayList<ScheduledStageEvent>()
                            for (code in codes) {
                                // Each code is looked up with a -1 suffix, so code A is queried as
                                // A-1. The event is scheduled only if the returned stage reports
                                // exactly A. An event with several matching codes yields one entry
                                // per code.
                                val stage = provider.stageCalculator.stageFor(child.dueDate, code + "-1")
                                val scheduled = if (stage == null || code != stage.code) {
                                    null
                                } else {
                                    ScheduledStageEvent(stage.date, event)
                                }
                                if (scheduled != null) {
                                    list1.add(scheduled)
                                }
                            }
                            // Entries are appended event by event in repository order, with no
                            // sorting by date.
                            CollectionMerging.addAll(list, list1)
                        }
                        list
                    }
                }
            }
            // Kind 4 maps at most the first four content pages into items. A missing page list is
            // reported and gives null rather than an empty list.
            4 -> {
                val response = value as ContentPagesResponse
                result.getOrThrow()
                val pageList = response.pages
                val list: ArrayList<ContentPageItem>?
                if (pageList != null) {
                    val mapper = captured as ContentPagesMapper
                    list = ArrayList()
                    for (edge in pageList.items.take(4)) {
                        val page = edge.page
                        val environment = mapper.environment
                        val artifactId = page.artifactId
                        // Each page gets its own parser, keyed by a tag built from its artifact id
                        // and by the environment host.
                        val tag = FormatUtils.concat(artifactId, "HtmlArticleParser[artifactId=", "]")
                        val host = environment.host()
                        val key = ParserKey(tag, host)
                        val parser = mapper.parserFactory.create(key)
                        val images = page.images
                        val imageUrls: ArrayList<String?>?
                        if (images != null) {
                            // The helper's result serves only as the initial capacity; the loop
                            // adds one URL per image.
                            imageUrls = ArrayList(CollectionSizing.sizeOrDefault(images, 10))
                            for (image in images) {
                                imageUrls.add(image.url)
                            }
                        } else {
                            imageUrls = null
                        }
                        // Pages with no usable image or no title are dropped, so fewer than four
                        // items can come back.
                        val imageUrl = ImageUrls.pick(environment, imageUrls)
                        val item: ContentPageItem?
                        if (imageUrl != null) {
                            val summary = page.summary
                            val title = page.title
                            if (title != null) {
                                val text = parser.parse(page.body)
                                // Page types other than article and slideshow map to Unknown.
                                val pageKind = when (page.type) {
                                    ContentType.Article -> PageKind.Article
                                    ContentType.SlideShow -> PageKind.SlideShow
                                    else -> PageKind.Unknown
                                }
                                item = ContentPageItem(artifactId, imageUrl, summary, title, text, pageKind)
                            } else {
                                item = null
                            }
                        } else {
                            item = null
                        }
                        if (item != null) {
                            list.add(item)
                        }
                    }
                } else {
                    ErrorReporter.report("Missing content pages")
                    list = null
                }
                list
            }
            // Kind 6 builds game data from the first game only. A null or empty game list is
            // reported and gives null.
            6 -> {
                val response = value as GameResponse
                result.getOrThrow()
                val games = response.games
                val results = response.results
                if (games != null) {
                    val game = games.firstOrNull()
                    if (game != null) {
                        val stats = results?.summary?.stats
                        val id = game.id
                        val expiresAt = TimeUtils.parseMillis(game.expiresAt)
                        // An expiry that does not parse is stored as -1.
                        val expiresAtMillis = expiresAt ?: -1L
                        val title = game.title
                        val answers = results?.answers
                        val tallies: List<AnswerTally>
                        if (answers != null) {
                            val list1 = ArrayList<AnswerTally>()
                            tallies = list1
                            for (answer in answers) {
                                val answerId = answer?.answerId
                                val count = answer?.count
                                // Answers with a missing id or count are skipped.
                                val tally = if (answerId != null && count != null) {
                                    AnswerTally(answerId, count)
                                } else {
                                    null
                                }
                                if (tally != null) {
                                    list1.add(tally)
                                }
                            }
                        } else {
                            tallies = emptyList()
                        }
                        // Each of the nine stat counts defaults to 0 when the results, summary,
                        // stats or that single count is missing.
                        val statsData = GameStatsData(
                            stats?.first ?: 0,
                            stats?.second ?: 0,
                            stats?.third ?: 0,
                            stats?.fourth ?: 0,
                            stats?.fifth ?: 0,
                            stats?.sixth ?: 0,
                            stats?.seventh ?: 0,
                            stats?.eighth ?: 0,
                            stats?.ninth ?: 0,
                        )
                        val resultsData = GameResultsData(tallies, statsData)
                        return GameData(id, expiresAtMillis, title, resultsData)
                    }
                }
                ErrorReporter.report("No game info")
                null
            }
            7 -> {
                // Kind 7 stores the user, which may be null, in the captured holder.
                val user = value as User?
                result.getOrThrow()
                (captured as UserHolder).user = user
                Unit
            }
            8 -> {
                // Kind 8 returns whatever the display call returns.
                result.getOrThrow()
                (captured as ListDisplay).display(value, null)
            }
            // Kind 9 builds previous and next navigation for the current stage. Stages that are
            // neither pregnancy, preconception nor baby leave all four fields null.
            9 -> {
                val update = value as UserStateUpdate
                result.getOrThrow()
                val mapper = captured as StageNavigationMapper
                val state = update.state
                val context = mapper.context
                val stage = state.stage
                val images = state.stageImages
                var nextLabel: String? = null
                var previousLabel: String? = null
                var nextImage: String? = null
                var previousImage: String? = null
                if (!StageUtils.isPregnancy(stage)) {
                    // Preconception offers only a forward link, labelled with 2 weeks, with its
                    // image sized to 50 dp.
                    if (StageUtils.isPreconception(stage)) {
                        if (images != null) {
                            nextImage = images.nextImageUrl
                            if (nextImage != null) {
                                val width = CommonUtils2.dpToPx(50, context)
                                try {
                                    val sized = Uri.parse(nextImage).buildUpon()
                                        .appendQueryParameter("width", width.toString()).toString()
                                    nextImage = sized
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        nextLabel = context.getString(R.string.label__n_weeks, 2)
                    } else if (StageUtils.isBaby(stage)) {
                        if (images != null) {
                            previousImage = images.previousImageUrl
                            if (previousImage != null) {
                                val width = CommonUtils2.dpToPx(50, context)
                                try {
                                    val sized = Uri.parse(previousImage).buildUpon()
                                        .appendQueryParameter("width", width.toString()).toString()
                                    previousImage = sized
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        // Baby stages offer only a backward link, labelled with week 41.
                        previousLabel = context.getString(R.string.label__n_weeks, 41)
                    }
                } else {
                    val week = stage.week
                    // Pregnancy uses 100 dp images. A previous link exists from week 3 on, and a
                    // next link up to week 40. For example, week 3 gets labels for weeks 2 and 4,
                    // while week 41 gets only the week 40 label.
                    if (week > 2) {
                        if (images != null) {
                            previousImage = images.previousImageUrl
                            if (previousImage != null) {
                                val width = CommonUtils2.dpToPx(100, context)
                                try {
                                    val sized = Uri.parse(previousImage).buildUpon()
                                        .appendQueryParameter("width", width.toString()).toString()
                                    previousImage = sized
                                } catch (e: Throwable) {
                                }
                            }
                        }
                        val format = context.getString(R.string.label__n_weeks)
                        // The previous label formats the raw resource string with Locale.US. The
                        // next label instead passes the week to getString.
                        previousLabel = String.format(Locale.US, format, week - 1)
                    }
                    if (week < 41) {
                        nextLabel = context.getString(R.string.label__n_weeks, week + 1)
                        if (images != null) {
                            val url = images.nextImageUrl
                            if (url != null) {
                                val width = CommonUtils2.dpToPx(100, context)
                                nextImage = try {
                                    Uri.parse(url).buildUpon().appendQueryParameter("width", width.toString())
                                        .toString()
                                } catch (e: Throwable) {
                                    // If building the sized URI fails, the unsized URL is kept.
                                    url
                                }
                            }
                        }
                    }
                }
                val navigation = StageNavigation(previousImage, previousLabel, nextImage, nextLabel)
                StageNavigationItem(navigation)
            }
            // Kind 12: value is the calendar repository and captured is the list of stages. Cards
            // for each stage are read from the content database and concatenated in stage order.
            12 -> {
                result.getOrThrow()
                val repository = value as CalendarContentRepository
                val stages = captured as ArrayList<Stage?>
                val readableDatabase: SQLiteDatabase? = try {
                    ContentDatabase.getInstance(repository.context).readableDatabase
                } catch (e: Throwable) {
                    AppLog.reportException("CalendarContentRepository", e) { "Failed to open database" }
                    // Failure to open the database is logged and returns an empty list for all
                    // stages.
                    return emptyList<Card>()
                }
                // The market key comes from the first stage, so the list needs at least one
                // element. That one key is applied to every card.
                val marketKey = StageKeys.keyFor(stages[0])
                val collection = ArrayList<Card>()
                for (stage in stages) {
                    val cards: ArrayList<Card>
                    // Null stages and failed queries contribute no cards but do not stop the loop.
                    if (stage == null) {
                        cards = ArrayList()
                    } else if (readableDatabase == null) {
                        cards = ArrayList()
                    } else {
                        val selection: SelectionBuilder = WhereClauseBuilder(0, false)
                        // Selects rows of the card table whose stageMappingId equals this stage's
                        // id, ordered by sortOrder.
                        selection.whereEquals("stageMappingId", arrayOf(stage.mappingId))
                        val cursor: Cursor? = try {
                            readableDatabase.query(
                                "card",
                                null,
                                (selection.selection as StringBuilder).toString(),
                                selection.args(),
                                null,
                                null,
                                "sortOrder",
                            )
                        } catch (e: Throwable) {
                            AppLog.reportException("DatabaseUtil", e) { "Failed to query cards" }
                            null
                        }
                        if (cursor == null) {
                            cards = ArrayList()
                        } else {
                            try {
                                // Moves to before the first row, so the moveToNext loop starts at
                                // row zero.
                                cursor.moveToPosition(-1)
                                cards = ArrayList()
                                while (cursor.moveToNext()) {
                                    cards.add(Card(cursor, marketKey))
                                }
                            } finally {
                                // The cursor is closed even if building a card throws.
                                cursor.close()
                            }
                        }
                    }
                    CollectionMerging.addAll(collection, cards)
                }
                collection
            }
            // Kind 13 maps a feed section. Missing strings become empty, missing ids become -1,
            // and a section without blocks gives an empty block list.
            13 -> {
                val response = value as FeedSectionResponse
                result.getOrThrow()
                val section = response.section
                val title = section?.title ?: ""
                val blocks = section?.blocks
                val list: List<TaggedBlock>
                if (blocks != null) {
                    val list1 = ArrayList<TaggedBlock>(CollectionSizing.sizeOrDefault(blocks, 10))
                    list = list1
                    for (block in blocks) {
                        val tags = block.tags
                        val content = block.content
                        // blockId is -1 when the block has no content or no details.
                        val blockId = content?.details?.id ?: -1
                        val headerDetails = content?.details
                        val header: HeaderModel?
                        if (headerDetails != null) {
                            val headerJson = headerDetails.header
                            // A block with details but no header JSON still gets a header model,
                            // with id -1, empty strings and not sponsored.
                            val headerId = if (headerJson != null) headerJson.id else -1
                            val headerTitle = headerJson?.title ?: ""
                            val subtitle = headerJson?.subtitle ?: ""
                            val imageUrl = headerJson?.imageUrl ?: ""
                            val linkUrl = headerJson?.linkUrl ?: ""
                            val label = headerJson?.label ?: ""
                            val isSponsored = headerJson?.isSponsored ?: false
                            header = HeaderModel(headerId, headerTitle, subtitle, imageUrl, linkUrl, label, isSponsored)
                        } else {
                            header = null
                        }
                        val entryList = content?.details?.entries
                        val entries: EntryListModel?
                        if (entryList != null) {
                            val listId = entryList.id
                            val items = entryList.items
                            val list2 = ArrayList<EntryModel>(CollectionSizing.sizeOrDefault(items, 10))
                            items.forEachIndexed { index, item ->
                                val entry = item as FeedEntry
                                val entryId = entry.id
                                val entryTitle = entry.title ?: ""
                                val body = entry.body ?: ""
                                // the list index stands in for a missing position
                                val position = entry.position ?: index
                                val imageUrl = entry.imageUrl ?: ""
                                val linkUrl = entry.linkUrl ?: ""
                                list2.add(EntryModel(entryId, position, entryTitle, body, imageUrl, linkUrl))
                            }
                            // A block whose details lack an entry list gets null entries rather
                            // than an empty list.
                            entries = EntryListModel(listId, list2)
                        } else {
                            entries = null
                        }
                        val blockModel = BlockModel(blockId, header, entries)
                        list1.add(TaggedBlock(tags, blockModel))
                    }
                } else {
                    list = emptyList()
                }
                SectionModel(title, list)
            }
            14 -> {
                result.getOrThrow()
                // Kind 14: value is the view model and captured is the event, which is set on the
                // session's state.
                val store = (value as SessionViewModel).session
                val event = captured as SessionEvent
                val state = store.state
                state.set(null, event)
                Unit
            }
            15 -> {
                // Kind 15 stores the snapshot, possibly null, in the captured holder.
                val snapshot = value as FeedSnapshot?
                result.getOrThrow()
                (captured as ValueHolder).value = snapshot
                Unit
            }
            // Kind 16 keeps topics that have a non-empty title and image URL. A missing id becomes
            // -1 and a missing order becomes 0.
            16 -> {
                val response = value as TopicsResponse
                result.getOrThrow()
                val topics = response.topics
                if (topics != null) {
                    val list1 = ArrayList<Topic>()
                    for (topic in topics) {
                        val title = topic?.title
                        val imageUrl = topic?.imageUrl
                        val item = if (topic != null && !title.isNullOrEmpty() && !imageUrl.isNullOrEmpty()) {
                            val id = topic.id
                            val topicId: Long = if (id != null) id.toLong() else -1L
                            val order = topic.order
                            val position = if (order != null) order else 0
                            Topic(topicId, title, imageUrl, position)
                        } else {
                            null
                        }
                        if (item != null) {
                            list1.add(item)
                        }
                    }
                    // The sort is stable, so topics with equal order, including all those
                    // defaulted to 0, keep their response order.
                    return list1.sortedWith(compareBy { it.order })
                }
                // A null topic list gives an empty list.
                emptyList<Topic>()
            }
            17 -> {
                result.getOrThrow()
                // Kind 17 returns false only when value is a ready state newer than the captured
                // state. Example: with captured sequence 5, a ready state with sequence 6 gives
                // false, one with 5 or 4 gives true, and a null or non-ready value gives true.
                val state = value as VersionedState?
                if (state !is ReadyState || state.sequence > (captured as VersionedState).sequence) false else true
            }
            18 -> {
                // Kinds 18 and 19 hand the captured input or settings to the screen controller
                // held in value.
                result.getOrThrow()
                (value as ScreenController).handleInput(captured as ScreenInput)
                Unit
            }
            19 -> {
                result.getOrThrow()
                (value as ScreenController).handleSettings(captured as ScreenSettings)
                Unit
            }
            // Kind 20 picks today's daily message, and there is none for a limited user or outside
            // pregnancy. Text comes from the pinned message, else a random text of today's weekday
            // entry, else a random text from the time slot containing the current time. Empty text
            // also means no message.
            20 -> {
                val update = value as UserStateUpdate
                result.getOrThrow()
                val holder = captured as ValueHolder
                val state = update.state
                val config = holder.value as DailyMessageConfig
                val messages = config.messages
                val message: DailyMessage?
                if (!state.isLimited && StageUtils.isPregnancy(state.stage)) {
                    val instance = Calendar.getInstance()
                    val current = messages.value as DailyMessages
                    // Milliseconds since the start of the day. Slot bounds include the start and
                    // exclude the end.
                    val timeOfDay = instance.timeInMillis - TimeUtils.startOfDayMillis(instance.timeInMillis)
                    val pinned = current.pinnedMessage
                    var text = pinned?.text
                    if (text == null) {
                        val weekday = current.weekdays.firstOrNull { it.dayOfWeek == instance.get(Calendar.DAY_OF_WEEK) }
                        text = if (weekday != null) {
                            // randomOrNull gives null for an empty text list, which moves the
                            // search on to the time slots.
                            weekday.texts.randomOrNull(Random.Default)
                        } else {
                            null
                        }
                        if (text == null) {
                            val slot = current.timeSlots.firstOrNull { timeOfDay < it.end && it.start <= timeOfDay }
                            text = if (slot != null) {
                                slot.texts.randomOrNull(Random.Default)
                            } else {
                                null
                            }
                        }
                    }
                    if (text != null && text.length != 0) {
                        var tracking: TrackingInfo? = null
                        // Tracking info is attached only when tracking is enabled and a tracking
                        // window covers the current time. The slot label is then taken from the
                        // matching time slot, even if the text came from the pinned or weekday
                        // message.
                        if (config.trackingEnabled) {
                            val windows = config.trackingWindows.value as TrackingWindows
                            val windowTime = instance.timeInMillis - TimeUtils.startOfDayMillis(instance.timeInMillis)
                            val window = windows.windows.firstOrNull { windowTime < it.end && it.start <= windowTime }
                            if (window != null) {
                                val slotMessages = messages.value as DailyMessages
                                val slotTime = instance.timeInMillis - TimeUtils.startOfDayMillis(instance.timeInMillis)
                                val slot = slotMessages.timeSlots.firstOrNull { slotTime < it.end && it.start <= slotTime }
                                var slotLabel = ""
                                if (slot != null) {
                                    val end = slot.end
                                    val weekday = slotMessages.weekdays
                                        .firstOrNull { it.dayOfWeek == instance.get(Calendar.DAY_OF_WEEK) }
                                    val dayName: String? = if (weekday != null) {
                                        // Calendar numbers the days from 1 for Sunday to 7 for
                                        // Saturday.
                                        when (weekday.dayOfWeek) {
                                            1 -> "sunday"
                                            2 -> "monday"
                                            3 -> "tuesday"
                                            4 -> "wednesday"
                                            5 -> "thursday"
                                            6 -> "friday"
                                            7 -> "saturday"
                                            else -> null
                                        }
                                    } else {
                                        null
                                    }
                                    val start = slot.start
                                    if (dayName != null) {
                                        // Slot bounds are in milliseconds; dividing by 1000 and
                                        // wrapping at 86400 seconds gives a time of day. Example:
                                        // start 32400000 and end 43200000 give 9am and 12pm, so on
                                        // a Monday the label is 9am_12pm_monday. An end of
                                        // 86400000 wraps to 12am.
                                        val startTime = LocalTime.ofSecondOfDay(start / 1000L % 86400L)
                                        val locale = Locale.US
                                        val startText = startTime.format(DateTimeFormatter.ofPattern("ha", locale))
                                        val rootLocale = Locale.ROOT
                                        val startLabel = startText.lowercase(rootLocale)
                                        val endText = LocalTime.ofSecondOfDay(end / 1000L % 86400L)
                                            .format(DateTimeFormatter.ofPattern("ha", locale))
                                        val endLabel = endText.lowercase(rootLocale)
                                        slotLabel = startLabel + "_" + endLabel + "_" + dayName
                                    } else {
                                        val startTime = LocalTime.ofSecondOfDay(start / 1000L % 86400L)
                                        val locale = Locale.US
                                        val startText = startTime.format(DateTimeFormatter.ofPattern("ha", locale))
                                        val rootLocale = Locale.ROOT
                                        val startLabel = startText.lowercase(rootLocale)
                                        val endText = LocalTime.ofSecondOfDay(end / 1000L % 86400L)
                                            .format(DateTimeFormatter.ofPattern("ha", locale))
                                        val endLabel = endText.lowercase(rootLocale)
                                        // Without a weekday entry for today the day name is left
                                        // off, giving for example 9am_12pm.
                                        slotLabel = StringUtils.concat3(startLabel, "_", endLabel)
                                    }
                                }
                                val windowName = window.name
                                // A window with no matching time slot still produces tracking,
                                // with an empty slot label.
                                tracking = TrackingInfo(windowName, slotLabel)
                            }
                        }
                        message = DailyMessage(text, tracking)
                    } else {
                        message = null
                    }
                } else {
                    message = null
                }
                DailyMessageItem(message)
            }
            21 -> buildGrowthChart(result)
            // Kind 22: if the lifecycle has reached at least INITIALIZED, the holder is registered
            // as its observer; otherwise the job in the work scope's context is cancelled.
            22 -> {
                result.getOrThrow()
                val scope = value as WorkScope
                val holder = captured as LifecycleScopeHolder
                val lifecycle: LifecycleHandle = holder.lifecycle
                if ((lifecycle as LifecycleRegistryHandle).currentState >= LifecycleStage.INITIALIZED) {
                    lifecycle.addObserver(holder)
                } else {
                    JobControl.cancel(scope.scopeContext(), null)
                }
                Unit
            }
            // Kind 23 starts a reload task in the view model's scope after a successful load.
            // Errors and null results do nothing.
            23 -> {
                val loadResult = value as DataResult?
                result.getOrThrow()
                if (loadResult is DataResultSuccess) {
                    val viewModel = captured as ReloadingViewModel
                    AppExtensions.launch(ViewModelScopes.scopeOf(viewModel), null, null, ReloadTask(viewModel, null, 1), 3)
                }
                Unit
            }
            24 -> {
                result.getOrThrow()
                throw NullPointerException()
            }
            // Kinds 26 and 27 delegate to the private helpers above, passing the result so the
            // helpers can rethrow failures.
            26 -> updateScreenState(result)
            27 -> buildSignUpHeader(result)
            else -> {
                // Mirrors kind 1 for the result-state controller. On error it dispatches that
                // controller's own load-failed action, and on success it updates the store with
                // the payload.
                val controller = captured as ResultStateController
                val loadResult = value as DataResult?
                result.getOrThrow()
                if (loadResult is DataResultError) {
                    controller.dispatch(LoadFailedAction)
                } else if (loadResult is DataResultSuccess) {
                    val payload = loadResult.data as SuccessPayload
                    controller.store.update(payload)
                }
                Unit
            }
        }
    }
}
