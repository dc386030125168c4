package com.fenvetix.pregbaby.deeplink

import analytics.ScreenName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.TaskStackBuilder
import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.BuildConfig
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.nav.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.profile.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity
import kotlin.jvm.JvmStatic
import links.DeepLinkHelper
import resources.R
import urls.toAppUri

/**
 * Handlers are annotated for DeepLinkDispatch. Those returning TaskStackBuilder open a back stack,
 * so Back returns to MainTabActivity rather than leaving the app. Those returning a plain Intent
 * open one screen.
 */
object DeepLinkRouter {

    object AppUrl {

        @Keep
        @DeepLink("https://app.example/offers")
        @JvmStatic
        fun handleOffersUrl(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(MainTabActivity.createIntent(context))

                // The offers screen is pushed only when the new_onboarding resource is true.
                // Otherwise the link lands on the main tabs alone.
                if (context.resources.getBoolean(R.bool.new_onboarding)) {
                    val offersIntent = OffersActivity.createIntent(
                        context,
                        ScreenName.DeepLink,
                        null,
                        true,
                    )
                    addNextIntent(offersIntent)
                }
            }
        }

        /**
         * The "*" host matches any domain. A trailing "*" also accepts anything after the path
         * prefix, such as query strings or deeper segments.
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
            "${BuildConfig.APP_SCHEME}://web*",
            "myapp://web*"
        )
        @JvmStatic
        fun handleUrlWeb(context: Context, args: Bundle?): TaskStackBuilder {
            // Every page listed above opens in WebViewActivity on top of the main tabs. The page
            // itself is chosen from the forwarded args.
            return TaskStackBuilder.create(context)
                .addNextIntent(MainTabActivity.createIntent(context))
                .addNextIntent(
                Intent(context, WebViewActivity::class.java).apply {
                    // Bundle.EMPTY stands in when args is null, so the web view then gets no
                    // extras.
                    putExtras(args ?: Bundle.EMPTY)
                }
            )
        }

        @Keep
        @DeepLink("https://app.example/auth/*")
        @JvmStatic
        fun handleUrlLogin(context: Context, args: Bundle?): TaskStackBuilder {
            // WelcomeActivity sits under login, so backing out of login goes to welcome instead of
            // the main tabs.
            return TaskStackBuilder.create(context).apply {
                addNextIntent(Intent(context, WelcomeActivity::class.java))
                // The original link arrives in args under "deep_link_uri". It is null when args is
                // null.
                val uri = args?.getString("deep_link_uri")
                val loginIntent = Intent(context, LoginActivity::class.java).apply {
                    putExtras(args ?: Bundle.EMPTY)
                    // When args has no EXTRA_REFERRER, the referrer falls back to
                    // DeepLinkHelper.defaultReferrer.
                    DeepLinkHelper.addDeepLinkExtras(
                        this,
                        uri,
                        args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
                }
                addNextIntent(loginIntent)
            }
        }

        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://app.example/auth/*")
        @JvmStatic
        fun handleUrlSignup(context: Context, args: Bundle?): Intent {
            return Intent(context, WelcomeActivity::class.java).apply {
                putExtras(args ?: Bundle.EMPTY)
                val uri = args?.getString("deep_link_uri")
                DeepLinkHelper.addDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        /**
         * Opens the main tabs with the link attached as extras, leaving MainTabActivity to act on
         * it.
         */
        @Keep
        @JvmStatic
        fun handleUrlTools(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkHelper.addDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://more/profile")
        @JvmStatic
        fun handleUrlMoreProfile(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context).apply {
                addNextIntent(MainTabActivity.createIntent(context))
                addNextIntent(Intent(context, ProfileActivity::class.java))
            }
        }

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
         * Catch-all for the app scheme. Any link here reaches MainTabActivity only through the
         * deep link extras.
         */
        @Keep
        @DeepLink("${BuildConfig.APP_SCHEME}://*")
        @JvmStatic
        fun handleUrlGeneric(context: Context, args: Bundle?): Intent {
            return MainTabActivity.createIntent(context).apply {
                val uri = args?.getString("deep_link_uri")
                DeepLinkHelper.addDeepLinkExtras(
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
                DeepLinkHelper.addDeepLinkExtras(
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
                DeepLinkHelper.addDeepLinkExtras(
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
                DeepLinkHelper.addDeepLinkExtras(
                    this,
                    uri,
                    args?.getString(Intent.EXTRA_REFERRER) ?: DeepLinkHelper.defaultReferrer(context))
            }
        }

        @Keep
        @JvmStatic
        fun handleUrlUs(context: Context, args: Bundle?): TaskStackBuilder {
            // Main tabs are always the base, so every early return below still opens the app.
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

            // These two exact paths add no screen and open only the main tabs. Nested paths under
            // them reach the else branch.
            val intent = when (prefix) {
                "mobile-apps",
                "baby-child-growth-percentile-calculator" -> null
                else -> if (DeepLinkHelper.shouldOpenArticle(args)) {
                    ArticleActivity.createIntent(context, url.toAppUri(), null)
                } else {
                    WebViewActivity.createIntent(context, url, "", false)
                }
            }
            intent?.let {
                taskStackBuilder.addNextIntent(it)
            }
            return taskStackBuilder
        }
    }
}
