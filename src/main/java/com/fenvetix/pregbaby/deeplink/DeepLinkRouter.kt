/*
 * Turns incoming links into the screens to open. Each handler returns either one Intent or a
 * TaskStackBuilder whose first intent is usually the main tab screen, so Back from the target
 * lands on the tabs. Handlers annotated with @DeepLink are matched and called by DeepLinkDispatch,
 * which passes the matched link and its query parameters in the args Bundle. The unannotated
 * handlers use the same signature. Most handlers read the link from the deep_link_uri entry and
 * pass it, with a referrer, to DeepLinkUtils.putDeepLinkExtras. No object here has mutable fields;
 * only constants and builders.
 */
package com.fenvetix.pregbaby.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.TaskStackBuilder
import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.BuildConfig
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity
import com.fenvetix.webview.util.UriUtil
import kotlin.jvm.JvmStatic
import com.fenvetix.pregnancytracker.R
import unnamed.ArticleUrlParser
import unnamed.DeepLinkUtils

object DeepLinkRouter {

    // URI templates of the app-scheme links handled by the objects in deeplink.router, and the
    // hosts those handlers compare with the link's host.
    const val PATH_ADDRESS = "${BuildConfig.APP_SCHEME}://more/address"
    const val PATH_APP_CALENDAR = "${BuildConfig.APP_SCHEME}://my_calendar"
    const val PATH_APP_CALENDAR_ADD_APPOINTMENT = "${BuildConfig.APP_SCHEME}://my_calendar/add_appointment"
    const val PATH_APP_CALENDAR_ADD_NOTE = "${BuildConfig.APP_SCHEME}://my_calendar/add_note"
    const val PATH_APP_CALENDAR_ADD_SYMPTOMS = "${BuildConfig.APP_SCHEME}://my_calendar/add_symptom"
    const val PATH_APP_CALENDAR_LOOK_AHEAD = "${BuildConfig.APP_SCHEME}://my_calendar/look_ahead"
    const val PATH_APP_CALENDAR_TIMELINE = "${BuildConfig.APP_SCHEME}://my_calendar/timeline"
    const val PATH_BIRTH_CLUB = "${BuildConfig.APP_SCHEME}://birth_club"
    const val PATH_CALENDAR = "${BuildConfig.APP_SCHEME}://calendar"
    const val PATH_CALENDAR_ARTICLE = "${BuildConfig.APP_SCHEME}://calendar/article"
    const val PATH_CONTENT_COLLECTION = "${BuildConfig.APP_SCHEME}://content_collection"
    const val PATH_DEEPLINK_WEB = "${BuildConfig.APP_SCHEME}://web"
    const val PATH_HOME_CHECKLIST = "${BuildConfig.APP_SCHEME}://home/checklist"
    const val PATH_HOME_DAILY_READS = "${BuildConfig.APP_SCHEME}://home/daily_reads"
    const val PATH_INBOX = "${BuildConfig.APP_SCHEME}://inbox"
    const val PATH_LOGIN = "${BuildConfig.APP_SCHEME}://login"
    const val PATH_LOYALTY_ENROLLMENT = "${BuildConfig.APP_SCHEME}://loyalty/enrollment"
    const val PATH_LOYALTY_REWARDS_HUB = "${BuildConfig.APP_SCHEME}://loyalty/rewards_hub"
    const val PATH_LOYALTY_SESSION_STREAK_OPTIN = "${BuildConfig.APP_SCHEME}://loyalty/session_streak_optin"
    const val PATH_MORE = "${BuildConfig.APP_SCHEME}://more"
    const val PATH_MY_PROFILE = "${BuildConfig.APP_SCHEME}://my_profile"
    const val PATH_NOTIFICATIONS_ENABLE = "${BuildConfig.APP_SCHEME}://notifications/enable"
    const val PATH_OFFERS = "${BuildConfig.APP_SCHEME}://offers"
    const val PATH_PLANNING_TO_PREGNANCY_TRANSITION = "${BuildConfig.APP_SCHEME}://transition/planning_to_pregnancy"
    const val PATH_PREGNANCY_TO_BABY_TRANSITION = "${BuildConfig.APP_SCHEME}://transition/pregnancy_to_baby"
    const val PATH_PUSH_PERMISSIONS = "${BuildConfig.APP_SCHEME}://push_permissions"
    const val PATH_SEARCH = "${BuildConfig.APP_SCHEME}://search"
    const val PATH_SETTINGS = "${BuildConfig.APP_SCHEME}://settings"
    const val PATH_SHARE_THE_APP = "${BuildConfig.APP_SCHEME}://share_the_app"
    const val PATH_SIGNUP = "${BuildConfig.APP_SCHEME}://signup"
    const val PATH_STAGE_EXPERIENCE_BABY_SIZE = "${BuildConfig.APP_SCHEME}://stage_experience/baby_size"
    const val PATH_STAGE_EXPERIENCE_SUMMARY = "${BuildConfig.APP_SCHEME}://stage_experience/summary"
    const val PATH_STAGE_EXPERIENCE_YOUR_BABY = "${BuildConfig.APP_SCHEME}://stage_experience/your_baby"
    const val PATH_STAGE_EXPERIENCE_YOUR_BODY = "${BuildConfig.APP_SCHEME}://stage_experience/your_body"
    const val PATH_STORIES = "${BuildConfig.APP_SCHEME}://stories"
    const val PATH_STORIES_DISCOVER = "${BuildConfig.APP_SCHEME}://stories/discover"
    const val PATH_THREE_THINGS_TO_DO = "${BuildConfig.APP_SCHEME}://three_things_to_do"
    const val PATH_TOOLS_ASK_MIDWIFE = "${BuildConfig.APP_SCHEME}://tools/ask_midwife"
    const val PATH_TOOLS_BABBLE = "${BuildConfig.APP_SCHEME}://tools/babble"
    const val PATH_TOOLS_BABY_EXPERT_Q_A = "${BuildConfig.APP_SCHEME}://tools/baby_expert_q_a"
    const val PATH_TOOLS_BABY_NAMES = "${BuildConfig.APP_SCHEME}://tools/baby_names"
    const val PATH_TOOLS_BABY_NAMES_DETAILS = "${BuildConfig.APP_SCHEME}://tools/baby_names/details"
    const val PATH_TOOLS_BABY_NAMES_LIST = "${BuildConfig.APP_SCHEME}://tools/baby_names/list"
    const val PATH_TOOLS_BIRTH_PREFERENCES = "${BuildConfig.APP_SCHEME}://tools/birth_preferences"
    const val PATH_TOOLS_BUMPIE = "${BuildConfig.APP_SCHEME}://tools/bumpie"
    const val PATH_TOOLS_BUMPIE_CAMERA = "${BuildConfig.APP_SCHEME}://tools/bumpie/camera"
    const val PATH_TOOLS_BUMPIE_CHOOSER = "${BuildConfig.APP_SCHEME}://tools/bumpie/chooser"
    const val PATH_TOOLS_BUMPIE_GALLERY = "${BuildConfig.APP_SCHEME}://tools/bumpie/gallery"
    const val PATH_TOOLS_BUMPIE_TIME_LAPSE = "${BuildConfig.APP_SCHEME}://tools/bumpie/time_lapse"
    const val PATH_TOOLS_CONTRACTION_TIMER = "${BuildConfig.APP_SCHEME}://tools/contraction_timer"
    const val PATH_TOOLS_FEEDING_GUIDE = "${BuildConfig.APP_SCHEME}://tools/feeding_guide"
    const val PATH_TOOLS_GROWTH_TRACKER = "${BuildConfig.APP_SCHEME}://tools/growth_tracker"
    const val PATH_TOOLS_IS_IT_SAFE = "${BuildConfig.APP_SCHEME}://tools/is_it_safe"
    const val PATH_TOOLS_KICK_TRACKER = "${BuildConfig.APP_SCHEME}://tools/kick_tracker"
    const val PATH_TOOLS_MEMORIES = "${BuildConfig.APP_SCHEME}://tools/memories"
    const val PATH_TOOLS_MEMORIES_CAMERA = "${BuildConfig.APP_SCHEME}://tools/memories/camera"
    const val PATH_TOOLS_MEMORIES_CHOOSER = "${BuildConfig.APP_SCHEME}://tools/memories/chooser"
    const val PATH_TOOLS_MEMORIES_GALLERY = "${BuildConfig.APP_SCHEME}://tools/memories/gallery"
    const val PATH_TOOLS_MIDWIFE_CHECKLIST = "${BuildConfig.APP_SCHEME}://tools/midwife_checklist"
    const val PATH_TOOLS_REGISTRY_BUILDER = "${BuildConfig.APP_SCHEME}://tools/registry_builder"
    const val PATH_TOOLS_SHOPPING_CHECKLIST = "${BuildConfig.APP_SCHEME}://tools/shopping_checklist"
    const val PATH_TOOLS_SLEEP_GUIDE = "${BuildConfig.APP_SCHEME}://tools/sleep_guide"
    const val PATH_TOOLS_SPLITTER = "${BuildConfig.APP_SCHEME}://tools/splitter"
    const val PATH_TOOLS_SYMPTOMS_TRACKER = "${BuildConfig.APP_SCHEME}://tools/symptoms_tracker"
    const val PATH_TOOLS_TAB = "${BuildConfig.APP_SCHEME}://tools"
    const val PATH_TOOLS_TAB_ALL = "${BuildConfig.APP_SCHEME}://tools/all"
    const val PATH_TOOLS_TAB_BABY = "${BuildConfig.APP_SCHEME}://tools/baby"
    const val PATH_TOOLS_TAB_PRECONCEPTION = "${BuildConfig.APP_SCHEME}://tools/preconception"
    const val PATH_TOOLS_TAB_PREGNANCY = "${BuildConfig.APP_SCHEME}://tools/pregnancy"

    const val HOST_IT_IS_SAFE = "is_it_safe"
    const val HOST_MIDWIFE = "midwife"
    const val HOST_MIDWIFE_QUERY = "ask_midwife"

    object AppUrl {

        /**
         * Takes no args, so nothing from the link itself reaches the offers screen; the stack is
         * the main tabs, optionally with the offers screen on top.
         */
        @Keep
        @DeepLink("https://app.example/offers")
        @JvmStatic
        fun handleOffersUrl(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(MainTabActivity.createIntent(context))

                // The flag is a boolean resource, so its value can differ by resource
                // configuration. When it is false, the link only opens the main tabs.
                if (context.resources.getBoolean(R.bool.new_onboarding)) {
                    val offersIntent = OffersActivity.createIntent(
                        context,
                        null,
                        true,
                    )
                    addNextIntent(offersIntent)
                }
            }
        }

        /**
         * Listing a page here only routes it to this handler. It still opens in the web view only
         * if its url passes the domain check inside the method.
         */
        @Keep
        @DeepLink(
            "https://*/pregnancy/gestational-weight-gain-calculator*",
            "https://*/fertility-ovulation/ovulationcalculator*",
            "https://*/fertility-ovulation/dueDateCalculator*",
            "https://*/pregnancy/baby-name-finder*",
            "https://*/pregnancy/weight-conversion-calculator*",
            "https://*/pregnancy/conception-date-calculator*",
            "https://*/fertility-ovulation/period-tracker*",
            "https://*/fertility-ovulation/ovulationcalculator*",
            "https://*/fertility-ovulation/record-progress*",
            "https://*/fertility-ovulation/fertility-guide*",
            "https://*/fertility-ovulation/fertility-supplements*",
            "https://*/communities*",
            "https://*/pregnancy-new-baby/quizzes-and-tools/pregnancy-diet-quiz*",
            "https://*/pregnancy-and-baby/exercise-and-nutrition-while-pregnant/is-it-safe-to-eat-this-quiz-22041*",
            "https://*/pregnancy-and-baby/exercise-and-nutrition-while-pregnant/whats-in-my-pregnancy-style-osn*",
            "https://*/pregnancy-and-baby/baby-names/calculators-and-quizzes*",
            "https://*/quizzes-and-tools/pregnancy-due-date-calculator*",
            "https://*/pregnancy-and-baby/pregnancy-health-and-well-being/test-your-bmi-116*",
            "https://*/pregnancy-and-baby/labor-and-birth/shop-all-maternity-clothes*",
            "https://*/pregnancy-and-baby/pregnancy-health-and-well-being/maternity-clothing/shop-all-maternity-clothes*",
            "https://*/pregnancy-and-baby/labor-and-birth/shop-all-childbirth-classes*",
            "https://*/pregnancy-and-baby/pregnancy-health-and-well-being/shop-all-childbirth-classes*",
            "https://*/pregnancy-and-baby/baby-product-guide/baby-nursery/shop-all-changing-tables*",
            "https://*/pregnancy-and-baby/baby-product-guide/car-seat-guide/shop-all-car-seats*",
            "https://*/pregnancy-and-baby/baby-product-guide/baby-gear/shop-all-strollers*",
            "https://*/quizzes-and-tools/due-date-calculator*",
            "https://*/quizzes-and-tools/conception-date-calculator*",
            "https://*/pregnancy-health-and-safety/test-pregnancy-related-symptoms-tool*",
            "https://*/quizzes-and-tools/what-to-eat-quiz*",
            "https://*/food-and-nutrition/what-s-in-my-pregnancy-style-osn*",
            "https://*/baby-names/style-test-osn*",
            "https://*/baby-names/certificate-create*",
            "https://*/quizzes-and-tools/name-report-lead-gen*",
            "https://*/pregnancy-and-baby/baby-product-guide/your-printable-checklist-offsite*",
            "https://*/pregnancy-and-baby/your-pregnancy-today-and-tomorrow*",
            "https://*/expert-q-a*",
            "https://*/products*/product-news*",
            "https://*/due-date*",
            "https://*/conception-date*",
            "${BuildConfig.APP_SCHEME}://web*"
        )
        @JvmStatic
        fun handleUrlWeb(context: Context, args: Bundle?): TaskStackBuilder {
            // Every page listed above opens in WebViewActivity on top of the main tabs. The page
            // itself is chosen from the forwarded args: the app link's url parameter, else the
            // link itself, as the web view's EXTRA.url. A page off the site's own domains opens
            // the main tabs alone.
            val url = args?.getString("url") ?: args?.getString(DeepLink.URI)
            // The check runs against two domain strings read from resources, base_endpoint and the
            // community prod endpoint. Its result alone decides whether a second intent is pushed.
            val onOwnSite = UriUtil.DomainValidator().addDomains(
                context.getString(R.string.base_endpoint),
                context.getString(R.string.endpoint__fenvetix_community__prod)
            ).setUrl(url).validate()
            return TaskStackBuilder.create(context)
                .addNextIntent(MainTabActivity.createIntent(context))
                .apply {
                    // When the check fails, the builder holds only the tabs, so the link still
                    // opens the app.
                    if (onOwnSite) addNextIntent(
                        Intent(context, WebViewActivity::class.java).apply {
                            // The args go in first, so the EXTRA.url written next replaces any
                            // entry of that name they carry. The web view therefore gets the
                            // chosen url rather than a raw value from the link.
                            putExtras(args ?: Bundle.EMPTY)
                            putExtra("EXTRA.url", url)
                        }
                    )
                }
        }

        /**
         * The stack is WelcomeActivity with LoginActivity on top, so Back from login returns to
         * the welcome screen, not the main tabs. LoginActivity gets every forwarded arg plus the
         * link extras.
         */
        @Keep
        @DeepLink("https://app.example/auth/*")
        @JvmStatic
        fun handleUrlLogin(context: Context, args: Bundle?): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(Intent(context, WelcomeActivity::class.java))
                val uri = args?.getString("deep_link_uri")
                val loginIntent = Intent(context, LoginActivity::class.java).apply {
                    putExtras(args ?: Bundle.EMPTY)
                    // The referrer is the EXTRA_REFERRER entry in args, else
                    // DeepLinkHelper.defaultReferrer. A null args Bundle takes the fallback, and
                    // uri is then null as well. The remaining handlers use the same fallback.
                    DeepLinkUtils.putDeepLinkExtras(
                        this,
                        uri,
                        args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
                }
                addNextIntent(loginIntent)
            }
        }

        /**
         * Returns a single WelcomeActivity intent with no back stack, carrying all args and the
         * link extras. Its pattern is the app-scheme form of the https auth links that
         * handleUrlLogin builds a two-screen stack for.
         */
        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://app.example/auth/*")
        @JvmStatic
        fun handleUrlSignup(context: Context, args: Bundle?): Intent {
            return Intent(context, WelcomeActivity::class.java).apply {
                putExtras(args ?: Bundle.EMPTY)
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        @Keep
        @JvmStatic
        fun handleUrlTools(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        /**
         * The stack is the tabs under ProfileActivity, so Back from the profile returns to the
         * tabs. Neither intent gets extras from the link.
         */
        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://more/profile")
        @JvmStatic
        fun handleUrlMoreProfile(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(MainTabActivity.createIntent(context))
                addNextIntent(Intent(context, ProfileActivity::class.java))
            }
        }

        /**
         * Same two-level shape as handleUrlMoreProfile, with SettingsActivity on top.
         */
        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://more/settings")
        @JvmStatic
        fun handleUrlMoreSettings(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(MainTabActivity.createIntent(context))
                addNextIntent(Intent(context, SettingsActivity::class.java))
            }
        }

        /**
         * The pattern accepts any host under the app scheme, so links shaped like the PATH_
         * templates above can reach it. The method itself picks no screen: it forwards only the
         * link and referrer to the main tabs.
         */
        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://*")
        @JvmStatic
        fun handleUrlGeneric(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }
    }

    object AppsFlyer {

        @Keep
        @JvmStatic
        fun handleUrl(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }
    }

    object WebUrl {

        @Keep
        @JvmStatic
        fun handleUrlEmail(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        @Keep
        @JvmStatic
        fun handleUrlInternational(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkUtils.putDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        /**
         * The stack always starts with the main tabs. That alone is returned when the link is
         * missing or empty, fails to parse, or has an empty path; otherwise at most one more
         * screen is added.
         */
        @Keep
        @JvmStatic
        fun handleUrlUs(context: Context, args: Bundle?): TaskStackBuilder {
            val taskStackBuilder = TaskStackBuilder.create(context)
                .addNextIntent(MainTabActivity.createIntent(context))
            val url = args?.getString("deep_link_uri")
            if (url.isNullOrEmpty()) {
                return taskStackBuilder
            }

            val prefix = runCatching {
                Uri.parse(url).path
                    ?.removePrefix("/")?.removeSuffix("/")
            }.getOrNull()
            if (prefix.isNullOrEmpty()) {
                return taskStackBuilder
            }

            // These two paths open nothing beyond the tabs. Every other path becomes an article
            // screen when ArticleUrlParser recognises the full url, else a web view page.
            val intent = when (prefix) {
                "mobile-apps",
                "baby-child-growth-percentile-calculator" -> null
                else -> if (ArticleUrlParser.isArticleUrl(context, url)) {
                    // The parser gets the full url, not the trimmed path.
                    ArticleActivity.createArticleIntent(context, ArticleUrlParser.parseArticleUrl(url), null, null)
                } else {
                    WebViewActivity.createIntent(context, url, false, "")
                }
            }
            // A null intent leaves the stack as the tabs alone.
            intent?.let {
                taskStackBuilder.addNextIntent(it)
            }
            return taskStackBuilder
        }
    }
}
