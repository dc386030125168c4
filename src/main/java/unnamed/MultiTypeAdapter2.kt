/*
 * Bundles, in one class switched by `kind`, converters for HTTP response bodies, writers for
 * GraphQL input objects, and static UI and intent helpers. `convert` turns a value into a String,
 * the same ResponseBody, a single Char or a Long, depending on `kind`. `dispatch` writes the
 * name/value pairs of one of five input types into a JSON object the caller has already opened,
 * and `process` always throws. The companion holds one shared instance per kind, plus static
 * helpers that draw a numbered row of progress dots, build an analytics context from resources,
 * measure screen bounds, find scroll parents, and route links to an activity, an in-app web view
 * or a browser. The instance logging helpers at the end pass platform Log calls through a level
 * check under one fixed tag.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.apollographql.apollo3.api.Optional.Present
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.core.view.ScrollingView
import androidx.core.view.doOnNextLayout
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import okhttp3.ResponseBody

/**
 * One class serves many roles, and `kind` picks the behaviour inside each method. The roles and
 * kinds that no file reads (the schema, encoder and remote-config value roles, the preferences
 * serializer copied from DataStore; the input kinds 3, 4, 8, 15, 23 and the baby-name
 * recommendations' writer) stand in DetachedMultiTypeAdapter2. Methods that do
 * not switch on `kind` behave the same for every instance. The shared instances are the companion
 * fields below.
 */
class MultiTypeAdapter2(@JvmField val kind: Int) :
    Converter2,
    JsonAdapter {

    /**
     * Picks the result type by `kind`. Every kind other than 0, 5 and 25 reaches the else branch,
     * so that branch reads the body as text and parses it as a Long. For example, a body of "42"
     * gives 42L, and a non-numeric body makes toLong throw NumberFormatException. This includes
     * shared instances such as TYPE_NINE and TYPE_SEVENTEEN.
     */
    override fun convert(value: Any?): Any? =
        when (kind) {
            // `value!!` throws NullPointerException on a null value. Any non-null object is
            // converted through its own toString.
            0 ->
                run {
                    value!!.toString()
                }

            // Only casts the value, so the ResponseBody comes back unread, and whoever receives it
            // must consume and close it.
            5 ->
                run {
                    value as ResponseBody
                }

            25 ->
                run {
                    // OkHttp's string() reads the whole body into memory and closes it, so the
                    // body cannot be read a second time.
                    val tekst = (value as ResponseBody).string()
                    // A body of "x" yields the Char 'x'. A body of "xy" or "" passes its length (2
                    // or 0) to ErrorHelpers.fail, and if that call returns, the result is null.
                    if (tekst.length == 1) {
                        tekst[0]
                    } else {
                        ErrorHelpers.fail(tekst.length, "Expected body of length 1 for Character conversion but was ")
                        null
                    }
                }
            else ->
                run {
                    (value as ResponseBody).string().toLong()
                }
        }

    /**
     * Emits only name/value pairs, with no beginObject or endObject, so it must run inside an
     * object the caller has opened. Key order in the output follows the order of the writer.name
     * calls, not the order the fields are read into locals. Optional fields are written only when
     * they are Present, so an Absent field leaves no key at all. Kinds without a branch throw
     * IllegalStateException.
     */
    override fun dispatch(writer: JsonWriter, adapters: CustomScalarAdapters, value: Any?) {
        when (kind) {
            6 -> {
                // All six fields are written unconditionally, in a fixed order, through the same
                // string adapter.
                val address = value as ClaimRewardFulfillmentAddressInput
                writer.name("firstName")
                val stringAdapter = AdapterRegistry.STRING
                stringAdapter.dispatch(writer, adapters, address.firstName)
                writer.name("lastName")
                stringAdapter.dispatch(writer, adapters, address.lastName)
                writer.name("streetAddress")
                stringAdapter.dispatch(writer, adapters, address.streetAddress)
                writer.name("city")
                stringAdapter.dispatch(writer, adapters, address.city)
                writer.name("state")
                stringAdapter.dispatch(writer, adapters, address.state)
                writer.name("zip")
                stringAdapter.dispatch(writer, adapters, address.zip)
            }
            7 -> {
                // Every field read into a local here is optional. birthDate, read further down, is
                // the only key this kind always writes.
                val input = value as CreateChildInput
                val name = input.name
                val memberConsentStringArray = input.memberConsentStringArray
                val memberConsents = input.memberConsents
                val bulletinEmail = input.bulletinEmail
                val stageletterEmail = input.stageletterEmail
                val active = input.active
                val gender = input.gender
                val imageUrl = input.imageUrl
                if (name is Present<*>) {
                    writer.name("name")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, name)
                }
                if (imageUrl is Present<*>) {
                    writer.name("imageUrl")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, imageUrl)
                }
                // birthDate is written after name and imageUrl and before gender, whatever the
                // input holds.
                writer.name("birthDate")
                val stringAdapter = AdapterRegistry.STRING
                stringAdapter.dispatch(writer, adapters, input.birthDate)
                if (gender is Present<*>) {
                    writer.name("gender")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_INT).writePresent(writer, adapters, gender)
                }
                if (active is Present<*>) {
                    writer.name("active")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, adapters, active)
                }
                if (stageletterEmail is Present<*>) {
                    writer.name("stageletterEmail")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, adapters, stageletterEmail)
                }
                if (bulletinEmail is Present<*>) {
                    writer.name("bulletinEmail")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_BOOLEAN).writePresent(writer, adapters, bulletinEmail)
                }
                if (memberConsents is Present<*>) {
                    writer.name("memberConsents")
                    // The consent adapter is wrapped by ObjectWrapperAdapter and then by
                    // WrappingAdapter. A Present value that holds null writes a JSON null directly
                    // and never reaches these adapters.
                    val consentAdapter = InputAdapters.MEMBER_CONSENT
                    val objectAdapter = ObjectWrapperAdapter(consentAdapter, false)
                    val listAdapter: JsonAdapter = WrappingAdapter(objectAdapter, 0)
                    val consents = memberConsents.value
                    if (consents == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, consents)
                }
                if (memberConsentStringArray is Present<*>) {
                    writer.name("memberConsentStringArray")
                    // The string array gets the same WrappingAdapter treatment around the plain
                    // string adapter, with the same null shortcut.
                    val listAdapter: JsonAdapter = WrappingAdapter(stringAdapter, 0)
                    val consentStrings = memberConsentStringArray.value
                    if (consentStrings == null) writer.nullValue() else listAdapter.dispatch(writer, adapters, consentStrings)
                }
            }
            14 -> {
                // Kind 14 writes a BabyInput, and the companion field holding this kind is
                // ADDRESS_SERIALIZER. birthDate is required and is always the first key.
                val input = value as BabyInput
                writer.name("birthDate")
                val stringAdapter = AdapterRegistry.STRING
                val birthDate = input.birthDate
                val skinTonePreference = input.skinTonePreference
                val imageUrl = input.imageUrl
                val name = input.name
                stringAdapter.dispatch(writer, adapters, birthDate)
                val gender = input.gender
                if (gender is Present<*>) {
                    writer.name("gender")
                    // gender goes through InputAdapters.GENDER instead of a nullable scalar
                    // adapter, so a Present null needs the explicit nullValue call below.
                    val genderAdapter: JsonAdapter = InputAdapters.GENDER
                    val genderValue = gender.value
                    if (genderValue == null) writer.nullValue() else genderAdapter.dispatch(writer, adapters, genderValue)
                }
                if (name is Present<*>) {
                    writer.name("name")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, name)
                }
                if (imageUrl is Present<*>) {
                    writer.name("imageUrl")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, imageUrl)
                }
                if (skinTonePreference is Present<*>) {
                    writer.name("skinTonePreference")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, skinTonePreference)
                }
            }
            16 -> {
                // All fourteen fields are optional. An input whose fields are all Absent therefore
                // writes no keys at all, and the caller's object stays empty.
                val input = value as UpdateMemberMailingAddressInput
                val addressStreet1 = input.addressStreet1
                val country = input.country
                val region = input.region
                val city = input.city
                val postalCode = input.postalCode
                val deviceCountry = input.deviceCountry
                val addressPostalCode = input.addressPostalCode
                val addressProvince = input.addressProvince
                val addressRegion = input.addressRegion
                val addressCounty = input.addressCounty
                val addressCountry = input.addressCountry
                val addressState = input.addressState
                val addressCity = input.addressCity
                val addressStreet2 = input.addressStreet2
                if (addressStreet1 is Present<*>) {
                    writer.name("addressStreet1")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressStreet1)
                }
                if (addressStreet2 is Present<*>) {
                    writer.name("addressStreet2")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressStreet2)
                }
                if (addressCity is Present<*>) {
                    writer.name("addressCity")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressCity)
                }
                if (addressState is Present<*>) {
                    writer.name("addressState")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressState)
                }
                if (addressCountry is Present<*>) {
                    writer.name("addressCountry")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressCountry)
                }
                if (addressCounty is Present<*>) {
                    writer.name("addressCounty")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressCounty)
                }
                if (addressRegion is Present<*>) {
                    writer.name("addressRegion")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressRegion)
                }
                if (addressProvince is Present<*>) {
                    writer.name("addressProvince")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressProvince)
                }
                if (addressPostalCode is Present<*>) {
                    writer.name("addressPostalCode")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, addressPostalCode)
                }
                if (deviceCountry is Present<*>) {
                    writer.name("deviceCountry")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, deviceCountry)
                }
                if (postalCode is Present<*>) {
                    writer.name("postalCode")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, postalCode)
                }
                if (city is Present<*>) {
                    writer.name("city")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, city)
                }
                if (region is Present<*>) {
                    writer.name("region")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, region)
                }
                if (country is Present<*>) {
                    writer.name("country")
                    AdapterRegistry.present(AdapterRegistry.NULLABLE_STRING).writePresent(writer, adapters, country)
                }
            }
            18 -> {
                // pk and sk are required strings. updateDate goes through the ANY adapter, which
                // decides how its value is encoded.
                val input = value as KeyInput
                writer.name("pk")
                val stringAdapter = AdapterRegistry.STRING
                stringAdapter.dispatch(writer, adapters, input.pk)
                writer.name("sk")
                stringAdapter.dispatch(writer, adapters, input.sk)
                writer.name("updateDate")
                AdapterRegistry.ANY.dispatch(writer, adapters, input.updateDate)
            }
            else -> throw IllegalStateException("MultiTypeAdapter2: no input kind $kind")
        }
    }

    /**
     * Input kinds are write-only and throw if they appear in a response (the readable enum kinds 3
     * and 23 stand in DetachedMultiTypeAdapter2).
     */
    override fun process(reader: JsonReader2, adapters: CustomScalarAdapters): Any? =
        throw AdapterUtils.createException(reader, adapters, "Input type used in output position")

    companion object {
        // One shared instance per kind number. The field names only echo that number, and
        // behaviour comes solely from the `when` branches. For example, TYPE_NINE parses a Long in
        // convert and throws in dispatch.
        @JvmField
        val TYPE_BASE_ZERO = MultiTypeAdapter2(0)

        @JvmField
        val TYPE_FIVE = MultiTypeAdapter2(5)

        @JvmField
        val TYPE_SIX = MultiTypeAdapter2(6)

        @JvmField
        val TYPE_SEVEN = MultiTypeAdapter2(7)

        @JvmField
        val TYPE_NINE = MultiTypeAdapter2(9)

        @JvmField
        val TYPE_TEN = MultiTypeAdapter2(10)

        @JvmField
        val TYPE_ELEVEN = MultiTypeAdapter2(11)

        @JvmField
        val TYPE_TWELVE = MultiTypeAdapter2(12)

        // A single shared zero-length array. It has no slots to write into, so one instance can
        // serve every caller.
        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()

        // Holds kind 14, whose dispatch branch writes BabyInput fields.
        @JvmField
        val ADDRESS_SERIALIZER = MultiTypeAdapter2(14)

        // Holds kind 16, whose dispatch branch writes the mailing-address fields.
        @JvmField
        val MEMBER_SERIALIZER = MultiTypeAdapter2(16)

        @JvmField
        val TYPE_SEVENTEEN = MultiTypeAdapter2(17)

        @JvmField
        val TYPE_EIGHTEEN = MultiTypeAdapter2(18)

        @JvmField
        val TYPE_NINETEEN = MultiTypeAdapter2(19)

        @JvmField
        val TYPE_TWENTY_ONE = MultiTypeAdapter2(21)

        @JvmField
        val TYPE_TWENTY_TWO = MultiTypeAdapter2(22)

        @JvmField
        val TYPE_TWENTY_FOUR = MultiTypeAdapter2(24)

        @JvmField
        val TYPE_TWENTY_FIVE = MultiTypeAdapter2(25)

        @JvmField
        val TYPE_TWENTY_SIX = MultiTypeAdapter2(26)

        @JvmField
        val TYPE_TWENTY_SEVEN = MultiTypeAdapter2(27)

        @JvmField
        val TYPE_TWENTY_EIGHT = MultiTypeAdapter2(28)

        // Builds three concentric circles in a FrameLayout. The outer and middle ones are plain
        // coloured ovals, and the innermost is a TextView showing `number`, the same size as a
        // plain dot.
        @JvmStatic
        fun createProgressDot(
            context: Context,
            number: Int,
            dotSizePx: Int,
            textColor: Int,
            innerColor: Int,
            middleColor: Int,
            outerColor: Int
        ): FrameLayout {
            // Both sizes grow from the dot size. With dotSizePx 63, and if 10 dp converts to 30
            // px, outerSize is 93 and maxSize is 123, so each ring shows 15 px on every side.
            val outerSize = DimensionUtils.dpToPx(10, context) + dotSizePx
            val maxSize = DimensionUtils.dpToPx(20, context) + dotSizePx
            val frameLayout = FrameLayout(context).apply {
                // Uses LinearLayout.LayoutParams, so the frame is meant to be added to a
                // LinearLayout, as layoutProgressDots does.
                layoutParams = LinearLayout.LayoutParams(maxSize, maxSize)
            }
            // Children of a FrameLayout draw in the order they are added. The largest circle goes
            // in first so that it sits at the back.
            val outerDot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(outerColor)
                }
                layoutParams = FrameLayout.LayoutParams(maxSize, maxSize, Gravity.CENTER)
            }
            frameLayout.addView(outerDot)
            val middleDot = View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(middleColor)
                }
                // The middle circle uses outerSize, not maxSize, which leaves the outer colour
                // visible as a ring around it.
                layoutParams = FrameLayout.LayoutParams(outerSize, outerSize, Gravity.CENTER)
            }
            frameLayout.addView(middleDot)
            // Added last, so it draws on top of both rings.
            val innerDot = TextView(context).apply {
                text = number.toString()
                gravity = Gravity.CENTER
                setTextColor(textColor)
                textSize = 14.0f
                // textSize is in sp.
                setTypeface(null, Typeface.BOLD)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(innerColor)
                }
                layoutParams = FrameLayout.LayoutParams(dotSizePx, dotSizePx, Gravity.CENTER)
            }
            frameLayout.addView(innerDot)
            return frameLayout
        }

        @JvmStatic
        fun Context.buildSnowplowContext(
            app_ver: String,
            child_h: String,
            child_t: String,
            child_lang: String,
            child_m: String,
            set_b: String,
            user_exp_m: String
        ): com.fenvetix.analytics.snowplow.context.SnowplowContext {
            // Only the first configured locale is used, and stripExtensions removes any Unicode
            // extension tags before the country and the locale string are taken. The country is an
            // empty string when the locale has no region.
            val isLightMode = resources.getBoolean(R.bool.is_light_mode)
            val country = resources.configuration.locales[0].stripExtensions().country
            val appLang = resources.configuration.locales[0].stripExtensions().toString()
            // The arguments are positional, mixing caller values with fixed strings, so their
            // order must match ContextSourceData's constructor exactly.
            val data = ContextSourceData(
                isLightMode,
                child_h,
                "6.14.0",
                country,
                appLang,
                "android",
                app_ver,
                child_t,
                child_lang,
                child_m,
                set_b,
                user_exp_m
            )
            return com.fenvetix.analytics.snowplow.context.SnowplowContext("iglu:com.ehg-pp/context-source/jsonschema/1-0-0", emptyList(), data)
        }

        @JvmStatic
        fun getViewBounds(view: View, location: IntArray, outRect: Rect) {
            // getLocationOnScreen needs an array of at least two elements. For a 50x30 view at
            // (100, 200), outRect becomes (100, 200, 150, 230) in screen coordinates.
            view.getLocationOnScreen(location)
            outRect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }

        @JvmStatic
        fun findScrollParent(view: View): View? {
            // Climbs the parent chain to the nearest ScrollView or ScrollingView. RecyclerView and
            // NestedScrollView both implement ScrollingView, so either one also stops the climb.
            var parent: ViewParent? = view.parent
            while (parent != null && parent !is ScrollView && parent !is ScrollingView) {
                parent = parent.parent
            }
            // When the chain runs out, parent is null and null is returned. The safe cast also
            // guards against a non-View parent.
            return parent as? View
        }

        // Rebuilds the container as a row: a numbered dot for each point, with a thin connector
        // between neighbouring dots. Both dots and connectors are coloured by whether they fall
        // within requiredPoints.
        @JvmStatic
        fun layoutProgressDots(
            container: LinearLayout,
            totalPoints: Int,
            requiredPoints: Int,
            turtleChecked: Boolean
        ) {
            // sizes depend on the container width, so wait until it has been laid out
            if (!container.isLaidOut || container.isLayoutRequested) {
                // The listener removes itself on the first layout change, then draws the dots once
                // that layout pass has finished.
                container.doOnNextLayout {
                    // The post moves the rebuild until after the current layout pass has finished,
                    // instead of adding views while that pass is running.
                    container.post {
                        // On this second call the container has been laid out, so the check passes
                        // and the dots are drawn.
                        layoutProgressDots(container, totalPoints, requiredPoints, turtleChecked)
                    }
                }
                return
            }

            val context = container.context
            val dotSizePx = DimensionUtils.dpToPx(21, context)
            val borderPx = DimensionUtils.dpToPx(1, context)
            val maxGapPx = DimensionUtils.dpToPx(40, context)
            val activeColor = ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_active)
            val inactiveColor = ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_inactive)
            val activeTextColor =
                ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_text_active)
            val inactiveTextColor =
                ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_text_inactive)
            val innerColor =
                ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_concentric_inner)
            val middleColor =
                ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_concentric_middle)
            val outerColor =
                ResourceColors.getColor(context, R.color.loyalty_streak_challenge__progress_dot_concentric_outer)

            // Example: width 1000 px, five points, and dots of 63 px (21 dp at 3x) give (1000 -
            // 315) / 4 = 171 px, which is then capped at maxGapPx (120 px at 3x). With one point,
            // gapCount is 0 and the gap is 0.
            val gapCount = totalPoints - 1
            val calculatedGap = if (gapCount > 0) {
                (container.width - totalPoints * dotSizePx) / gapCount
            } else {
                0
            }
            val gapPx = if (calculatedGap > maxGapPx) maxGapPx else calculatedGap

            // Clearing first means repeated calls replace the row instead of appending to it.
            container.removeAllViews()
            for (i in 0 until totalPoints) {
                val number = i + 1
                // Dots are active for indices below requiredPoints. With requiredPoints 3, dots 1
                // to 3 are active and the rest are inactive.
                val isActive = i < requiredPoints
                // When turtleChecked is true, the last dot (index totalPoints - 1) becomes the
                // concentric dot, with its number drawn in activeColor whatever requiredPoints is.
                val view = if (turtleChecked && i == gapCount) {
                    createProgressDot(
                        context = context,
                        number = number,
                        dotSizePx = dotSizePx,
                        textColor = activeColor,
                        innerColor = innerColor,
                        middleColor = middleColor,
                        outerColor = outerColor
                    )
                } else {
                    TextView(context).apply {
                        text = number.toString()
                        gravity = Gravity.CENTER
                        setTextColor(if (isActive) activeTextColor else inactiveTextColor
                        )
                        textSize = 14.0f
                        setTypeface(null, Typeface.BOLD)
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(if (isActive) activeColor else inactiveColor)
                        }
                        layoutParams = LinearLayout.LayoutParams(dotSizePx, dotSizePx)
                    }
                }
                container.addView(view)

                // A connector follows every dot except the last. Its width is the computed gap and
                // its height is one border thickness.
                if (i < gapCount) {
                    val connectorColor =
                        if (i < requiredPoints - 1) activeColor else inactiveColor
                    val connector = View(context).apply {
                        setBackgroundColor(connectorColor)
                        layoutParams = LinearLayout.LayoutParams(gapPx, borderPx)
                    }
                    container.addView(connector)
                }
            }
        }

        // Tries each route in order: article URL, then the custom scheme, then a card, and finally
        // a web view of the raw URL. Returns null only for a custom-scheme link it cannot route.
        @JvmStatic
        fun Context.createArticleIntent(
            articleLink: ArtifactReference,
            contentTrackingMetadata: ContentTrackingMetadata?,
            card: Card?,
            showShareButton: Boolean
        ): Intent? {
            val baseLink = articleLink.url
            // This check runs first, so for an article URL the card is ignored.
            if (ArticleUrlParser.isArticleUrl(this, baseLink)) {
                return ArticleActivity.createArticleIntent(this, articleLink, contentTrackingMetadata, null)
            }
            val uri = Uri.parse(baseLink)
            // Links using this custom scheme never reach the card or web-view fallbacks. They
            // either route by host or are logged and return null.
            if (uri.scheme == "babycenterpreg") {
                val host = uri.host
                if (host != null) {
                    // Only the hosts "web" and "precon_preg_transition" are handled. Any other
                    // host, a null host, or "web" with a missing or empty url parameter falls
                    // through to the error below.
                    when (host) {
                        "web" -> {
                            val url = Uri.parse(baseLink).getQueryParameter("url")
                            if (url != null && url.length != 0) {
                                // A url on a host outside the own domain opens in an external app
                                // through ACTION_VIEW. EXTRA_APPLICATION_ID carries this package
                                // name, which lets a browser reuse the window it opened for this
                                // app.
                                if (!isOwnHostLink(url)) {
                                    return Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse(url)
                                    ).apply {
                                        putExtra(
                                            "com.android.browser.application_id",
                                            packageName
                                        )
                                    }
                                }
                                // A url on the own domain opens in the in-app web view instead.
                                return WebViewIntents.newIntent(
                                    WebViewActivity.Companion,
                                    this,
                                    url,
                                    showShareButton,
                                    null,
                                    null,
                                    "homescreen",
                                    contentTrackingMetadata,
                                    56
                                )
                            }
                        }
                        "precon_preg_transition" -> return AddPregnancyActivity.createIntent(this, AddPregnancyActivity.ParentScreen.DeepLink)
                    }
                }
                // The error is logged with the full link, and null tells the caller that no intent
                // was built.
                val message = "ArticleIntentFactory: unsupported link - $baseLink"
                val error = UnsupportedOperationException(message)
                error.fillInStackTrace()
                Logger2.logError("ArticleIntentFactory", error) { message }
                return null
            }
            // For non-custom links, a card decides the screen. A type of "slideShow" opens the
            // slide show, and every other type opens calendar detail.
            if (card != null) {
                if (card.type == "slideShow") {
                    return SlideShowDetailActivity.createIntent(this, card, false, false)
                }
                return CalendarDetailActivity.newIntent(this, card, false)
            }
            return WebViewIntents.newIntent(
                WebViewActivity.Companion,
                this,
                articleLink.url,
                showShareButton,
                null,
                null,
                null,
                null,
                248
            )
        }

        // Same routing as createArticleIntent, without a custom scheme or a card: article URL
        // first, then the own domain in the web view, and anything else in an external browser. An
        // empty link reaches the ACTION_VIEW branch.
        @JvmStatic
        fun Context.createLinkIntent(
            linkUrl: String,
            intent: Intent?,
            defaultsMask: Int
        ): Intent {
            var sourceIntent = intent
            // When bit value 4 of defaultsMask is set, the passed intent is dropped and the
            // article is created with a null source intent.
            if (defaultsMask and 4 != 0) {
                sourceIntent = null
            }
            if (ArticleUrlParser.isArticleUrl(this, linkUrl)) {
                return ArticleActivity.createArticleIntent(this, ArticleUrlParser.parseArticleUrl(linkUrl), null, sourceIntent)
            }
            val isOwnHost = isOwnHostLink(linkUrl)
            if (isOwnHost) {
                return WebViewIntents.newIntent(WebViewActivity.Companion, this, linkUrl, false, null, null, null, null, 120)
            }
            return Intent(
                "android.intent.action.VIEW",
                Uri.parse(linkUrl)
            ).apply {
                putExtra(
                    "com.android.browser.application_id",
                    packageName
                )
            }
        }

        // True only for a non-empty URL whose host is the fixed domain or a subdomain of it.
        private fun isOwnHostLink(linkUrl: String): Boolean {
            if (linkUrl.length == 0) {
                return false
            }
            // A URL with no authority, such as a relative path, has a null host and gives false.
            val host = Uri.parse(linkUrl).host
            return host != null && host.length != 0 &&
                Regex("^(([a-zA-Z0-9\\-_]+\\.)*)?(sample-site\\.example)\$").matches(host)
        }
    }

    /**
     * Levels 4 (INFO) and above always pass. Lower levels pass only if the platform enables that
     * level for this tag.
     */
    fun isLoggable(level: Int) = 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    fun logVerbose(s: String) {
        // VERBOSE (level 2) goes through the platform check, so by default it is usually
        // suppressed.
        if (isLoggable(2)) Log.v("FirebaseCrashlytics", s, null)
    }
    fun logDebug(s: String) {
        if (isLoggable(3)) Log.d("FirebaseCrashlytics", s, null)
    }
    /**
     * WARN is level 5, which is above the threshold, so warnings are always logged along with the
     * exception.
     */
    fun logWarning(s: String, e1: Exception) {
        if (isLoggable(5)) Log.w("FirebaseCrashlytics", s, e1)
    }
}
