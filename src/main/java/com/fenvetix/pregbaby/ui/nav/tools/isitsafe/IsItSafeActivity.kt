/*
 * Builds the landing screen of the is-it-safe tool. It sets up an edge-to-edge window with a
 * toolbar, attaches IsItSafeTopicClickListener to a search button and eight category buttons, and
 * reports the screen to two analytics trackers. Each resume queues one background
 * IsItSafeDataWorker run under a fixed unique name. openCategory opens IsItSafeCategoryActivity
 * for a category key, and when the key is one of the eight known categories it also logs an event
 * carrying the localized category name.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe

import unnamed.UserSession
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.fenvetix.pregbaby.api.service.IsItSafeDataWorker
import com.fenvetix.pregnancytracker.R
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.LocalyticsTracker
import unnamed.AnalyticsTracker3
import unnamed.DispatchingAdapter
import androidx.work.ExistingWorkPolicy
import unnamed.IsItSafeTopicClickListener
import com.fenvetix.analytics.TrackPageView
import unnamed.KeyboardController
import unnamed.LegacyInsetsController
import androidx.work.OneTimeWorkRequest
import unnamed.ScreenActivity
import unnamed.ViewCompatInsets
import androidx.work.WorkManager
import unnamed.ParamFactory.buildUserContext
import unnamed.AppUtils8
import unnamed.enableEdgeToEdge
import unnamed.sanitizeName
import kotlin.collections.listOf

@TrackPageView("Is It Safe | Landing Screen")
class IsItSafeActivity : ScreenActivity() {

    override fun getScreenName(): String {
        return "isitsafe"
    }

    override fun getLayoutId() = R.layout.activity_is_it_safe_landing

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set edge-to-edge before super.onCreate, so the toolbar and content found
        // below are laid out under the system bars. The insets listener further down then has to
        // pad them.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // No setContentView is called here, so this lookup relies on the layout from getLayoutId
        // already being inflated once super.onCreate returns.
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Pick the insets controller implementation for the running API level.
        val currentWindow = window
        val keyboardController = KeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Worked case: SDK 35 or above gets Api35InsetsController, SDK 30 to 34 gets
        // Api30InsetsController, and anything below 30 gets LegacyInsetsController. All three
        // share the same window and keyboard controller.
        val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Api35InsetsController(currentWindow, keyboardController)
        } else if (sdkInt >= Build.VERSION_CODES.R) {
            Api30InsetsController(currentWindow, keyboardController)
        } else {
            LegacyInsetsController(currentWindow, keyboardController)
        }
        // The flag comes from a boolean resource, so any resource qualifier that overrides
        // is_light_mode changes the status bar appearance without code changes.
        insetsController.setAppearanceLightStatusBars(resources.getBoolean(R.bool.is_light_mode))

        ViewCompatInsets.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content),
            DispatchingAdapter(26, toolbar, this)
        )

        // The index selects which button's action the listener runs.
        findViewById<View>(R.id.search)
            .setOnClickListener(IsItSafeTopicClickListener(this, 0))
        // The indices are positional: search is 0 and travel, sleep, sex, home, nutrition, health,
        // fitness and beauty take 1 to 8. Swapping two numbers swaps what those buttons do.
        findViewById<View>(R.id.button_travel)
            .setOnClickListener(IsItSafeTopicClickListener(this, 1))
        findViewById<View>(R.id.button_sleep)
            .setOnClickListener(IsItSafeTopicClickListener(this, 2))
        findViewById<View>(R.id.button_sex)
            .setOnClickListener(IsItSafeTopicClickListener(this, 3))
        findViewById<View>(R.id.button_home)
            .setOnClickListener(IsItSafeTopicClickListener(this, 4))
        findViewById<View>(R.id.button_nutrition)
            .setOnClickListener(IsItSafeTopicClickListener(this, 5))
        findViewById<View>(R.id.button_health)
            .setOnClickListener(IsItSafeTopicClickListener(this, 6))
        findViewById<View>(R.id.button_fitness)
            .setOnClickListener(IsItSafeTopicClickListener(this, 7))
        findViewById<View>(R.id.button_beauty)
            .setOnClickListener(IsItSafeTopicClickListener(this, 8))
    }

    /**
     * Resumes can repeat often, for example on returning from a category screen. The unique-work
     * name keeps them from piling up duplicate data refreshes.
     */
    public override fun onResume() {
        super.onResume()
        // A new request is built on every resume, but with ExistingWorkPolicy.KEEP it is dropped
        // whenever work named TAG is still pending or running.
        val isItSafeRequest = OneTimeWorkRequest.Builder(IsItSafeDataWorker::class.java).build()
        WorkManager.getInstance(this)
            .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, isItSafeRequest)
    }

    override fun trackScreen() {
        // The page name comes from the base class, while the category and secondary names are
        // fixed literals for this landing page.
        val pageName = baseScreenName
        val pageCategory = "Tools"
        val pageSecondaryName = "Is it safe landing"
        LocalyticsTracker.tagScreenViewed(pageSecondaryName, "Is it safe", pageCategory)
        AnalyticsTracker3.trackScreenView(
            this,
            "is_it_safe_category_list", "tools", pageName,
            listOf(
                buildUserContext(UserSession.currentUser()),
                AppUtils8.createToolsTracker(this, "explore_by_category", "is_it_safe_category_list")
            )
        )
    }

    /**
     * TAG is used only as the WorkManager unique-work name, so changing it lets a second refresh
     * run alongside one queued under the old name.
     */
    companion object {
        @JvmStatic
        fun getIntent(context: Context) = Intent(context, IsItSafeActivity::class.java)

        private const val TAG = "IsItSafeTimestampWorker"
    }

    /**
     * Navigation happens first and does not depend on the key. An unrecognised key still opens the
     * category screen, but it produces no analytics event.
     */
    fun openCategory(category: String) {
        val intent = Intent(this, IsItSafeCategoryActivity::class.java)
        intent.putExtra("KEY.category", category)
        startActivity(intent)

        // Worked case: "beauty" resolves to the is_it_safe__category__beauty string. Any key
        // outside the eight listed ones, including a differently cased one, gives null.
        val categoryName = when (category) {
            "beauty" -> getString(R.string.is_it_safe__category__beauty)
            "health" -> getString(R.string.is_it_safe__category__health)
            "travel" -> getString(R.string.is_it_safe__category__travel)
            "fitness" -> getString(R.string.is_it_safe__category__fitness)
            "nutrition" -> getString(R.string.is_it_safe__category__nutrition)
            "sex" -> getString(R.string.is_it_safe__category__sex)
            "home" -> getString(R.string.is_it_safe__category__home)
            "sleep" -> getString(R.string.is_it_safe__category__sleep)
            else -> null
        }

        categoryName?.let {
            // The localized, sanitized name is what reaches analytics, not the raw key, so the
            // recorded label depends on the device language.
            val cleanCategoryName = it.sanitizeName()
            val moduleName = "is_it_safe"
            AnalyticsTracker3.trackEvent(
                this,
                "bea389b77dd746258b76aeea8a6315ab",
                "native",
                "n/a",
                cleanCategoryName,
                listOf(moduleName),
                listOf(
                    buildUserContext(UserSession.currentUser()),
                    AppUtils8.createToolsTracker(this, "tools", "is_it_safe_category_list")
                )
            )
        }
    }
}
