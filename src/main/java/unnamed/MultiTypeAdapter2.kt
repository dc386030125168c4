package unnamed

import com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.apollographql.apollo3.api.Optional.Present
import android.content.Context
import android.content.Intent
import android.graphics.Rect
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
import androidx.datastore.preferences.PreferencesProto.StringSet as StringSetProto
import androidx.datastore.preferences.PreferencesProto.Value as PreferenceValue
import androidx.datastore.preferences.PreferencesProto.Value.ValueCase as PreferenceValueCase
import androidx.datastore.preferences.protobuf.ByteString
import androidx.datastore.preferences.protobuf.Internal
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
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
 * Static helpers that R8 merged into one class (progress dots, app state, intents, tracking
 * contexts, link checks ...). Its instance roles (converters and adapters whose `kind` picked the
 * behaviour), which no file of the build uses, stand in DetachedMultiTypeAdapter2.
 */
class MultiTypeAdapter2 private constructor() {

    companion object {
        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()

        /**
         * Stacks three centred circles. The outer one is dotSizePx + 20 dp and the middle one
         * dotSizePx + 10 dp, so with a 21 dp dot the sizes are 41, 31 and 21 dp. The frame takes
         * the outer size so the outer ring is not clipped.
         */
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
            val outerSize = DimensionUtils.dpToPx(10, context) + dotSizePx
            val maxSize = DimensionUtils.dpToPx(20, context) + dotSizePx
            val frameLayout = FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(maxSize, maxSize)
            }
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
                layoutParams = FrameLayout.LayoutParams(outerSize, outerSize, Gravity.CENTER)
            }
            frameLayout.addView(middleDot)
            val innerDot = TextView(context).apply {
                text = number.toString()
                gravity = Gravity.CENTER
                setTextColor(textColor)
                textSize = 14.0f
                // Style 1 is Typeface.BOLD, and textSize is in sp.
                setTypeface(null, 1)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(innerColor)
                }
                layoutParams = FrameLayout.LayoutParams(dotSizePx, dotSizePx, Gravity.CENTER)
            }
            frameLayout.addView(innerDot)
            return frameLayout
        }

        /**
         * Only the first locale is used. stripExtensions drops Unicode extensions so the tag holds
         * just language, region and variant, and the country can be empty.
         */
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
            val isLightMode = resources.getBoolean(R.bool.is_light_mode)
            val country = resources.configuration.locales[0].stripExtensions().country
            val appLang = resources.configuration.locales[0].stripExtensions().toString()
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

        /**
         * Fills outRect with the view's bounds in screen coordinates. location needs at least two
         * elements, and it is reused so no array is allocated.
         */
        @JvmStatic
        fun getViewBounds(view: View, location: IntArray, outRect: Rect) {
            view.getLocationOnScreen(location)
            outRect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }

        /**
         * Walks up the ancestors until it finds a ScrollView or ScrollingContainer. It returns
         * null when there is none.
         */
        @JvmStatic
        fun findScrollParent(view: View): View? {
            var parent: ViewParent? = view.parent
            while (parent != null && parent !is ScrollView && parent !is ScrollingContainer) {
                parent = parent.parent
            }
            return parent as? View
        }

        /**
         * Draws one numbered circle per point, joined by thin connector lines. Sizes depend on the
         * container's measured width, so drawing waits until the container has been laid out.
         */
        @JvmStatic
        fun layoutProgressDots(
            container: LinearLayout,
            totalPoints: Int,
            requiredPoints: Int,
            turtleChecked: Boolean
        ) {
            // sizes depend on the container width, so wait until it has been laid out
            if (!container.isLaidOut || container.isLayoutRequested) {
                // The listener is never removed, so every later layout change of the container
                // clears and rebuilds all the dots.
                container.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    layoutProgressDots(container, totalPoints, requiredPoints, turtleChecked)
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

            // The gap is the width left after the dots, split evenly. For example, 300 px wide
            // with five 21 px dots gives (300 - 105) / 4 = 48 px, which the 40 dp cap below then
            // limits. With one dot or none, gapCount is 0 or -1, so the gap is 0 and no connectors
            // are added.
            val gapCount = totalPoints - 1
            val calculatedGap = if (gapCount > 0) {
                (container.width - totalPoints * dotSizePx) / gapCount
            } else {
                0
            }
            val gapPx = if (calculatedGap > maxGapPx) maxGapPx else calculatedGap

            container.removeAllViews()
            for (i in 0 until totalPoints) {
                val number = i + 1
                val isActive = i < requiredPoints
                // When turtleChecked is set, the last point (index gapCount) becomes the larger
                // concentric dot instead of a plain circle, whether or not it is active.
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
                        setTypeface(null, 1)
                        background = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setColor(if (isActive) activeColor else inactiveColor)
                        }
                        layoutParams = LinearLayout.LayoutParams(dotSizePx, dotSizePx)
                    }
                }
                container.addView(view)

                if (i < gapCount) {
                    // A connector is active only when both dots it joins are active. With
                    // requiredPoints = 3 of 5, the connectors 1–2 and 2–3 are active and 3–4 and
                    // 4–5 are not.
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

        /**
         * Order matters: article links first, then the app's custom scheme, then cards, then a
         * plain web view.
         */
        @JvmStatic
        fun Context.createArticleIntent(
            articleLink: ArtifactReference,
            contentTrackingMetadata: ContentTrackingMetadata?,
            card: Card?,
            showShareButton: Boolean
        ): Intent? {
            val baseLink = articleLink.url
            if (ArticleUrlParser.isArticleUrl(this, baseLink)) {
                return ArticleActivity.createArticleIntent(this, articleLink, contentTrackingMetadata, null)
            }
            val uri = Uri.parse(baseLink)
            // For this scheme, only the hosts handled below produce an intent. A missing host, an
            // unknown host, or a "web" link with no or empty url is logged and yields null.
            if (uri.scheme == "babycenterpreg") {
                val host = uri.host
                if (host != null) {
                    when (host) {
                        "web" -> {
                            val url = Uri.parse(baseLink).getQueryParameter("url")
                            if (url != null && url.length != 0) {
                                // Links to other hosts open in an external browser. The
                                // application id extra lets the browser reuse one window for this
                                // app. Own-host links stay in the in-app web view.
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
                val message = "ArticleIntentFactory: unsupported link - $baseLink"
                val error = UnsupportedOperationException(message)
                error.fillInStackTrace()
                Logger2.logError("ArticleIntentFactory", error) { message }
                return null
            }
            // A card decides between the slideshow and calendar detail screens before the web-view
            // fallback.
            if (card != null) {
                if (card.type == "slideShow") {
                    return SlideShowIntents.newIntent(this, card, false)
                }
                return CalendarDetailIntents.newIntent(this, card, false)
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

        /**
         * The same routing as createArticleIntent, but for a raw URL. It always returns an intent.
         */
        @JvmStatic
        fun Context.createLinkIntent(
            linkUrl: String,
            intent: Intent?,
            defaultsMask: Int
        ): Intent {
            var sourceIntent = intent
            // When the 4 bit is set in defaultsMask, the passed intent is ignored and null is
            // used.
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

        /**
         * Empty strings and URLs without a host are never own-host.
         */
        private fun isOwnHostLink(linkUrl: String): Boolean {
            if (linkUrl.length == 0) {
                return false
            }
            val host = Uri.parse(linkUrl).host
            // The pattern is anchored at both ends. It matches the listed domain itself or any
            // chain of subdomains made of letters, digits, '-' or '_' in front of it, but not that
            // domain followed by further labels.
            return host != null && host.length != 0 &&
                Regex("^(([a-zA-Z0-9\\-_]+\\.)*)?(sample-site\\.example)\$").matches(host)
        }
    }
}
