/*
 * Shows a guide's articles one per page in a pager with a tab strip. The content is read lazily
 * from the launching intent and sets the title, header image, tab mode and pages. start builds
 * that intent, and on first creation the pager jumps to the requested start page.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.Bundle
import android.view.View
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ActivityToolsArticlesBinding
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.CallbackAdapter
import unnamed.Content2
import unnamed.GuideType
import unnamed.LegacyInsetsController
import unnamed.Logger2
import unnamed.LogMessages
import unnamed.StatusBarColorFactory
import unnamed.ViewCompatInsets
import unnamed.WindowSetup

class ToolsLandingArticlesTabActivity : BaseActivity() {

    /**
     * Parsed on first access and cached, so the repeated contentLazy.value reads in onCreate parse
     * the extras only once.
     */
    private val contentLazy = lazy { readContent() }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowSetup.prepare(this)
        super.onCreate(savedInstanceState)

        val binding = ActivityToolsArticlesBinding.inflate(layoutInflater)
        val rootView = binding.root

        setContentView(rootView)

        // Insets controller implementation depends on the API level
        val statusBarTarget = StatusBarColorFactory(rootView)
        val sdkInt = Build.VERSION.SDK_INT
        val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(window, statusBarTarget)
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            Api30InsetsController(window, statusBarTarget)
        } else {
            LegacyInsetsController(window, statusBarTarget)
        }
        insetsController.setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))
        ViewCompatInsets.setInsetsListener(rootView, CallbackAdapter(binding, 4))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setTitle(contentLazy.value?.screenTitle)
            show()
            setDisplayHomeAsUpEnabled(true)
        }
        binding.headerImage.setImageResource(
            when (contentLazy.value?.type) {
                null -> R.drawable.bg_home_feed_top_shapes
                GuideType.Feeding -> R.drawable.bg_header_feeding_guide
                GuideType.Sleep -> R.drawable.bg_header_sleep_guide
            }
        )
        val articlesSize = contentLazy.value?.articles?.size ?: 0
        // No tabs are shown for zero or one article; two share the width in fixed mode; three or
        // more scroll.
        when (articlesSize) {
            0, 1 -> binding.tabs.setVisibility(View.GONE)
            2 -> binding.tabs.setTabMode(TabLayout.MODE_FIXED)
            else -> binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
        }
        // Missing content gives an empty list, so the pager and tab strip end up with no pages.
        val articles = contentLazy.value?.articles ?: emptyList()
        binding.pager.setAdapter(ToolsLandingArticlesPagerAdapter(this, articles))

        // Attached only after the pager adapter is set, since TabLayoutMediator.attach needs an
        // adapter to build tabs from.
        TabLayoutMediator(binding.tabs, binding.pager, ToolsLandingTabFactory(articles)).attach()

        // Runs only on fresh creation, so after a restore the pager keeps its saved page. A
        // missing extra reads as -1 and leaves the first page; the jump is not animated.
        if (savedInstanceState == null) {
            val position = intent?.getIntExtra(EXTRA_START_PAGE, -1) ?: -1
            if (position >= 0) binding.pager.setCurrentItem(position, false)
        }
    }

    /**
     * Returns null when extras are absent, lack the content, or throw while unparcelling; the
     * error is logged under the BundleUtils tag.
     */
    fun readContent(): Content2? {
        val extras = intent?.extras ?: return null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRA_CONTENT, Content2::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Content2>(EXTRA_CONTENT)
            }
        } catch (e: Throwable) {
            Logger2.logError("BundleUtils", e, LogMessages.contentReadFailed)
            null
        }
    }

    companion object {

        /**
         * The page start() asks for, i.e. the first one.
         */
        private const val DEFAULT_INDEX = 0

        private const val EXTRA_CONTENT = "EXTRA.content"
        private const val EXTRA_START_PAGE = "EXTRA.start_page"

        /**
         * Opens [content]'s articles from its first page; [eventName] and [trackingName] name the
         * guide the reading counts for.
         */
        fun start(context: Context, content: Parcelable?, eventName: Ga4MomRewardsEventName, trackingName: String) {
            // A null content is still accepted; readContent then returns null and the screen shows
            // the fallback header with no pages.
            context.startActivity(
                Intent(context, ToolsLandingArticlesTabActivity::class.java)
                    .putExtra(EXTRA_CONTENT, content)
                    .putExtra(EXTRA_START_PAGE, DEFAULT_INDEX)
                    .putExtra("EXTRA.ga4EventName", eventName.eventName)
                    .putExtra("EXTRA.trackingName", trackingName)
            )
        }

    }

}
