/*
 * Shows the user's loyalty point history as a paged list. The ItemSourceA view model is built from
 * the application and a repository taken from the app component, and onCreate registers the
 * activity with it. The four callback overrides pass a result, an error, a loading state or an
 * empty source to the list controller. Both the controller and a scroll listener call loadMore to
 * fetch further pages, and the controller's retry path calls reload. The controller reference is
 * dropped in onDestroy, so callbacks that arrive afterwards do nothing.
 */
package com.fenvetix.pregbaby.ui.loyalty.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import unnamed.ActivityLoyaltyPointHistoryBinding
import unnamed.App
import unnamed.LoyaltyProgramRepo
import unnamed.ParamFactory
import unnamed.AnalyticsTracker
import unnamed.AppCalendarTabCallbacks
import unnamed.BaseActivity
import unnamed.CommonUtils2
import unnamed.EdgeToEdgeHelper
import unnamed.FormatUtils
import unnamed.ItemSourceA
import unnamed.ListItemController
import unnamed.Logger2
import unnamed.LoadMoreScrollListener
import unnamed.PointHistoryData
import unnamed.PlatformContextFactory
import unnamed.SpacingItemDecoration
import unnamed.ErrorResult
import unnamed.LoadingState
import unnamed.UserSession

class LoyaltyPointHistoryActivity : BaseActivity(), AppCalendarTabCallbacks<Any?> {
    lateinit var binding: ActivityLoyaltyPointHistoryBinding

    private var adapter: ListItemController? = null

    /**
     * The view model is created lazily on first access. Its factory casts the application to
     * PregBabyApplication and the provider's value to LoyaltyProgramRepo, and a failing cast
     * throws at that first access.
     */
    val viewModel: ItemSourceA by viewModels {
        viewModelFactory { initializer { ItemSourceA(application as PregBabyApplication, App.appComponent.providerU.get() as LoyaltyProgramRepo) } }
    }

    override fun onFeatureResult(
        data: Any?,
        isCachedData: Boolean
    ) {
        // Expects a PointHistoryData here, and any other value, including null, throws before the
        // list is touched.
        val pointHistory = data as PointHistoryData

        Logger2.e("LoyaltyPointHistory", null) { "Point history loaded" }
        adapter?.submitSource(pointHistory, null)
    }

    override fun onError(
        errorMessage: String,
        e: Throwable?
    ) {
        adapter?.submitInput(ErrorResult<Any?>())
    }

    override fun onEmptyFeatureResult() {
        // An empty feature result is shown as a loading state rather than cleared. onEmptyState
        // below is the path that submits a null source.
        adapter?.submitInput(LoadingState<Any?>())
    }

    override fun onEmptyState() {
        adapter?.submitSource(null, null)
    }

    override fun resetTheme() {
        // Only records a screen view with the current user's context and a settings points-history
        // platform context, and changes nothing visual.
        AnalyticsTracker.trackScreenView(
            this, "loyalty_history", "settings", null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                PlatformContextFactory.create(this, "settings", "", "settings", "loyalty", "settings_my_points_history", "", "")
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The listener below then pads the root by
        // the system bar insets so content stays clear of the bars, and returning the insets
        // unconsumed lets child views see them too.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyPointHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        FormatUtils.setupRecyclerView(binding.recycler)
        // A 24 dp value, converted to pixels for this display, is passed to the first spacing
        // decoration, which is added before the adapter is set.
        binding.recycler.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, 0, CommonUtils2.dpToPx(24, this), 0, 0, null, null, 63487))
        // The three lambdas let list rows retry with reload, request the next page, or close the
        // screen.
        adapter =
            ListItemController(this, { viewModel.reload() }, { viewModel.loadMore() }, { finish() }, 3)
        binding.recycler.setAdapter(adapter)
        // The second predicate holds for every position but the last: with 5 items, positions 0 to
        // 3 pass and 4 does not. With no adapter it compares against -1, so no position passes.
        binding.recycler.addItemDecoration(
            SpacingItemDecoration(
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                { _ -> true },
                { position: Int -> position < (adapter?.itemCount ?: 0) - 1 },
                16383
            )
        )
        // Requests the next page when the list is scrolled to its end
        binding.recycler.addOnScrollListener(
            LoadMoreScrollListener(this, 0, { viewModel.loadMore() }, 126)
        )

        // The activity fills both leading arguments, because it is the lifecycle-aware screen and
        // also implements the callback interface.
        viewModel.observe(this, this, "LoyaltyProgram.PointHistory.Vm")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's up arrow through the back dispatcher so it behaves like back, and
        // reports the event as handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Clearing the reference after super lets late callbacks fall through the safe calls
        // instead of touching a destroyed list.
        super.onDestroy()
        adapter = null
    }

}
