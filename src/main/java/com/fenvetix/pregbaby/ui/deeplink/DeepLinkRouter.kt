/*
 * Turns incoming deep links into the screens to open, with handlers grouped by link kind: AppUrl,
 * AppsFlyer and WebUrl. Each handler is a static function tagged with @DeepLink or with one of
 * this package's annotations listing path patterns, and is called with a Context and, for some, a
 * Bundle of link parameters. A handler returns either one Intent or a TaskStackBuilder, whose
 * earlier intents become the back stack under the last one. Most stacks start with the main tab
 * screen, so pressing back from the target lands there. @Keep and @JvmStatic keep each handler
 * present and callable as a plain static method.
 */
package com.fenvetix.pregbaby.ui.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.app.TaskStackBuilder
import articles.parseArticleUrl
import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.nav.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.nav.signup.LoginActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import links.ArticleLinks
import resources.BoolRes

object DeepLinkRouter {

    object AppUrl {

        /**
         * Always adds the main tabs. The offers screen goes on top only when the offersEnabled
         * boolean resource is true; with the flag off, the link opens just the main tabs.
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleOffersUrl(context: Context): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainTabActivity.getLaunchIntent(context))
            if (context.resources.getBoolean(BoolRes.offersEnabled)) {
                addNextIntent(OffersActivity.Launcher.launch(context, null, true))
            }
        }

        /**
         * Opens the main tab screen alone, with nothing under it.
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlGeneric(context: Context): Intent =
            MainTabActivity.getLaunchIntent(context)

        /**
         * Puts the login screen over the welcome screen, so back from login returns to welcome
         * instead of the main tabs.
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlLogin(context: Context, bundle: Bundle?): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(Intent(context, WelcomeActivity::class.java))
            // Copies all link parameters onto the login intent as extras; a null bundle falls back
            // to Bundle.EMPTY, which adds none.
            addNextIntent(Intent(context, LoginActivity::class.java).apply { putExtras(bundle ?: Bundle.EMPTY) })
        }

        /**
         * Builds the main tabs with the profile screen on top; handleUrlMoreSettings does the same
         * with settings.
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlMoreProfile(context: Context): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainTabActivity.getLaunchIntent(context))
            addNextIntent(Intent(context, ProfileActivity::class.java))
        }

        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlMoreSettings(context: Context): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainTabActivity.getLaunchIntent(context))
            addNextIntent(Intent(context, SettingsActivity::class.java))
        }

        /**
         * Returns the welcome screen alone, with no back stack, carrying the link bundle as extras
         * (none when the bundle is null).
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlSignup(context: Context, bundle: Bundle?): Intent =
            Intent(context, WelcomeActivity::class.java).apply { putExtras(bundle ?: Bundle.EMPTY) }

        /**
         * Every listed tool path, including the camera, gallery and chooser variants, opens only
         * the main tab screen, because the handler never looks at which path matched.
         */
        @ToolDeepLink(
            "/bumpie",
            "/bumpie/camera",
            "/bumpie/gallery",
            "/bumpie/chooser",
            "/is_it_safe",
            "/contraction_timer",
            "/kick_tracker",
            "/birth_preferences",
            "/memories",
            "/memories/camera",
            "/memories/gallery",
            "/memories/chooser",
            "/sleep_guide",
            "/feeding_guide",
            "/registryMarketplace",
            "/growth_tracker"
        )
        @Keep
        @JvmStatic
        fun handleUrlTools(context: Context): Intent =
            MainTabActivity.getLaunchIntent(context)

        /**
         * Builds the main tabs with the web view on top. The web view receives the whole link
         * bundle as extras, so it takes its arguments from the link parameters.
         */
        @DeepLink
        @Keep
        @JvmStatic
        fun handleUrlWeb(context: Context, bundle: Bundle?): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            addNextIntent(MainTabActivity.getLaunchIntent(context))
            addNextIntent(Intent(context, WebViewActivity::class.java).apply { putExtras(bundle ?: Bundle.EMPTY) })
        }
    }

    object AppsFlyer {

        /**
         * A 3GDC link with one or two further segments, with or without a trailing slash, always
         * opens just the main tabs.
         */
        @AppsflyerDeepLink(
            "/3GDC/{path-folder1}",
            "/3GDC/{path-folder1}/",
            "/3GDC/{path-folder1}/{path-folder2}",
            "/3GDC/{path-folder1}/{path-folder2}/"
        )
        @Keep
        @JvmStatic
        fun handleUrl(context: Context): Intent = MainTabActivity.getLaunchIntent(context)
    }

    /**
     * Handlers for email and website links. They accept largely the same path shapes and differ in
     * their annotation and in what they open.
     */
    object WebUrl {

        /**
         * Email links with zero to six path segments, each with and without a trailing slash, open
         * only the main tabs; the path is never inspected.
         */
        @EmailDeepLink(
            "/",
            "/{path-folder1}",
            "/{path-folder1}/",
            "/{path-folder1}/{path-folder2}",
            "/{path-folder1}/{path-folder2}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}/"
        )
        @Keep
        @JvmStatic
        fun handleUrlEmail(context: Context): Intent = MainTabActivity.getLaunchIntent(context)

        /**
         * Accepts the same paths as handleUrlUs, but every match, articles included, opens only
         * the main tabs, with no second screen.
         */
        @WebDeepLinkInternational(
            "/",
            "/mobile-apps",
            "/baby-child-growth-percentile-calculator",
            "/{path-folder1}",
            "/{path-folder1}/",
            "/{path-folder1}/{path-folder2}",
            "/{path-folder1}/{path-folder2}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}/"
        )
        @Keep
        @JvmStatic
        fun handleUrlInternational(context: Context): Intent = MainTabActivity.getLaunchIntent(context)

        @WebDeepLinkUs(
            "/",
            "/mobile-apps",
            "/baby-child-growth-percentile-calculator",
            "/{path-folder1}",
            "/{path-folder1}/",
            "/{path-folder1}/{path-folder2}",
            "/{path-folder1}/{path-folder2}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}",
            "/{path-folder1}/{path-folder2}/{path-folder3}/{path-folder4}/{path-folder5}/{path-folder6}/"
        )
        @Keep
        @JvmStatic
        fun handleUrlUs(context: Context, bundle: Bundle?): TaskStackBuilder =
            TaskStackBuilder.create(context).apply {
                // The main tabs go in first, so each early return below still yields a stack that
                // opens the main tabs.
                addNextIntent(MainTabActivity.getLaunchIntent(context))

                // The full link comes from the bundle's deep_link_uri string; when it is missing
                // or empty, only the main tabs open.
                val deepLinkUri = bundle?.getString("deep_link_uri")
                if (deepLinkUri.isNullOrEmpty()) return@apply

                // Removes one leading and one trailing slash so both forms compare equal. For
                // example, /mobile-apps/ becomes mobile-apps, while /a/b/ becomes a/b and keeps
                // its inner slash. A parse failure is treated like an empty path.
                val pathSegment = try {
                    Uri.parse(deepLinkUri).path?.removePrefix("/")?.removeSuffix("/")
                } catch (t: Throwable) {
                    null
                }
                // The root path / strips to an empty string, so the home page opens only the main
                // tabs.
                if (pathSegment.isNullOrEmpty()) return@apply

                // These paths open only the main screen
                val intent = when {
                    pathSegment == "mobile-apps" || pathSegment == "baby-child-growth-percentile-calculator" -> null
                    // Reached only after the two fixed paths are ruled out. ArticleLinks.isArticle
                    // decides from the bundle, not from pathSegment, and the article is parsed
                    // from the full link. Every other path falls through to the web view loading
                    // the full link.
                    ArticleLinks.isArticle(bundle) -> ArticleActivity.createIntent(context, parseArticleUrl(deepLinkUri), null)
                    else -> WebViewActivity.newIntent(context, deepLinkUri, "", false)
                }
                // A null intent, which only the two fixed paths produce, leaves the main tabs as
                // the only screen.
                intent?.let { addNextIntent(it) }
            }
    }
}
