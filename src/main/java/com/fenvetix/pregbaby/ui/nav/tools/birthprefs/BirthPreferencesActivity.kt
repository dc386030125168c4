/*
 * Hosts a three-page birth preferences screen. It inflates and checks the layout, wires a
 * ViewPager2 with tabs to three fragments, and passes page changes to the view model. The view
 * model drives the screen back through the callback methods, which toggle the progress bar and
 * pager and move the pager to the stored section. The options menu opens the info and PDF screens.
 * Views must be bound before the view model is attached, because every callback reads the binding.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import unnamed.AppCalendarTabCallbacks
import unnamed.AppHelpers2
import unnamed.BaseActivity
import unnamed.BirthPreferencesData
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.labor.LaborFragment
import unnamed.BirthPreferencesViewModel
import unnamed.BirthPrefsSection
import unnamed.AppComponentHolder
import unnamed.Analytics2
import unnamed.AppRepository
import unnamed.AppFeatureFlags
import unnamed.AppPreferences
import com.fenvetix.abtests.BcRemoteConfig
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorThrower
import unnamed.ActivityInsetsListener
import com.fenvetix.analytics.TrackPageView
import unnamed.LocalyticsTracker
import unnamed.Logger
import unnamed.MainBinding
import unnamed.TabLayoutHelper
import unnamed.ViewFinder
import unnamed.ViewModelFactoryProducer

@TrackPageView("Birth Preferences Choice")
class BirthPreferencesActivity : BaseActivity(),
    AppCalendarTabCallbacks<BirthPreferencesData> {
    /**
     * Created lazily on first access through the viewModels delegate, so it is scoped to this
     * activity and survives configuration changes.
     */
    val viewModel: BirthPreferencesViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(16))
    /**
     * Assigned only when every required view is found in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so edge-to-edge is set up ahead of the base class and before
        // any content view exists.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // Inject dependencies from the application component
        val component = AppComponentHolder.appComponent
        // Each provider result is cast to its expected type; a provider returning another type
        // fails here with a ClassCastException before any view is inflated.
        endpoints = component.providerJ.get() as Analytics2
        userConsentStatusViewModelFactory = component.createViewModelFactory()
        trackingHelper = component.providerV.get() as AppRepository
        app = component.applicationHolder.value as PregBabyApplication
        prefs = component.providerC.get() as AppPreferences
        debugPrefs = component.providerD.get() as AppFeatureFlags
        remoteConfig = component.providerE.get() as BcRemoteConfig

        val view = layoutInflater.inflate(R.layout.activity_birth_preferences, null, false)
        // missingId always holds the ID being checked, so when a lookup returns null the error at
        // the end names that view. Checks run in the order header, pager, progress, tabs, toolbar;
        // e.g. header and pager found but progress absent reports the progress resource name.
        var missingId = R.id.header
        val header = ViewFinder.findChildViewById(view, R.id.header) as FrameLayout?
        if (header != null) {
            missingId = R.id.pager
            val pager = ViewFinder.findChildViewById(view, R.id.pager) as ViewPager2?
            if (pager != null) {
                missingId = R.id.progress
                val progressBar = ViewFinder.findChildViewById(view, R.id.progress) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.tabs
                    val tabs = ViewFinder.findChildViewById(view, R.id.tabs) as TabLayout?
                    if (tabs != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            // The inflated root itself must be a CoordinatorLayout; otherwise this
                            // cast throws instead of reaching the missing-view error.
                            val coordinator = view as CoordinatorLayout
                            binding = MainBinding(coordinator, header, pager, progressBar, tabs, toolbar, 0)
                            setContentView(coordinator)
                            // Status bar icons are drawn dark when the is_light_mode resource is
                            // true for the current configuration.
                            WindowInsetsControllerCompat(window, binding.coordinator)
                                .isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

                            ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator, ActivityInsetsListener(this, 12))

                            setSupportActionBar(binding.toolbar)
                            supportActionBar?.setDisplayShowTitleEnabled(false)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            // Titles and the fragment factory share positions 0 to 2; the else
                            // branch gives AfterDeliveryFragment for position 2 and for any higher
                            // position.
                            val pagerAdapter = FragmentFactoryStateAdapter(
                                this,
                                listOf(
                                    getString(R.string.birth_preferences__navigation__get_started),
                                    getString(R.string.birth_preferences__navigation__labor),
                                    getString(R.string.birth_preferences__navigation__after_delivery)
                                )
                            ) { position ->
                                when (position) {
                                    0 -> GetStartedFragment()
                                    1 -> LaborFragment()
                                    else -> AfterDeliveryFragment()
                                }
                            }

                            binding.pager.adapter = pagerAdapter

                            // Tab labels come from the same title list the adapter holds, so each
                            // tab matches its page.
                            TabLayoutHelper.attach(binding.pager, binding.tabs) { tab, position -> tab.text = pagerAdapter.getTitle(position) }

                            // A page the user moves to becomes the view model's current section, in
                            // the order of the titles above.
                            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageSelected(position: Int) {
                                    val section = when (position) {
                                        0 -> BirthPrefsSection.GetStarted
                                        1 -> BirthPrefsSection.Labor
                                        else -> BirthPrefsSection.AfterDelivery
                                    }
                                    // Tracking runs in lifecycleScope, so the coroutine is
                                    // cancelled if the activity is destroyed before it finishes.
                                    lifecycleScope.launch { viewModel.trackCareStageSelected(section) }
                                }
                            })

                            // Attached last, after binding is assigned, because the callback
                            // methods below all touch the binding.
                            viewModel.attach(this, this, TAG)
                            // Returning here skips the failure call that follows, which is reached
                            // only when some lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.birth_preferences, menu)
        // The reset item is hidden every time the menu is built; the ?. lets a menu resource
        // without that item pass.
        menu.findItem(R.id.menu_item_reset)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the click; anything else, including the up arrow,
        // goes to the base class.
        when (item.itemId) {
            R.id.menu_item_info -> {
                startActivity(Intent(this, BirthPreferencesInfoActivity::class.java))
                return true
            }
            R.id.menu_item_reset -> {
                viewModel.resetChecklist()
                return true
            }
            R.id.menu_item_pdf -> {
                startActivity(Intent(this, BirthPreferencesPdfActivity::class.java))
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Shown while no data has arrived; the pager keeps whatever visibility it had.
     */
    override fun onEmptyFeatureResult() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onFeatureResult(data: BirthPreferencesData, isReviewMode: Boolean) {
        binding.progressBar.visibility = View.GONE
        binding.pager.visibility = View.VISIBLE

        // Inverse of the mapping in onPageSelected, e.g. Labor gives 1. The when has no else, so
        // it compiles only because BirthPrefsSection has exactly these three cases.
        val pageIndex = when(data.currentPage) {
            BirthPrefsSection.GetStarted -> 0
            BirthPrefsSection.Labor -> 1
            BirthPrefsSection.AfterDelivery -> 2
        }
        // Moving to a different page fires onPageSelected, which reports that section to the view
        // model again.
        binding.pager.setCurrentItem(pageIndex)
    }

    /**
     * Errors hide the progress bar but leave the pager as it was, so loaded pages stay visible
     * under the snackbar.
     */
    override fun onError(message: String, error: Throwable?) {
        binding.progressBar.visibility = View.GONE
        Logger.error(TAG, error) { message }

        val snackbar = AppHelpers2.makeErrorSnackbar(binding.coordinator, message, 0)
        snackbar.show()
    }

    /**
     * Hides both the spinner and the pager, leaving only the header, tabs and toolbar.
     */
    override fun onEmptyState() {
        binding.progressBar.visibility = View.GONE
        binding.pager.visibility = View.GONE
    }

    override fun trackGetStarted() {
        LocalyticsTracker.tagScreenViewed("Birth preferences get started", "Birth preferences", "Tools")
    }

    companion object {
        /**
         * Used both as the log tag in onError and as the name passed when attaching the view
         * model.
         */
        private const val TAG = "BirthPreferencesActivity"

        /**
         * Lets other screens start this activity without referring to its class; the intent
         * carries no extras.
         */
        @JvmStatic
        fun getLaunchIntent(context: Context) = Intent(context, BirthPreferencesActivity::class.java)
    }
}
