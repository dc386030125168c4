/*
 * Shows the is-it-safe items of one category as a list. The category key arrives in the
 * "KEY.category" intent extra, and the screen finishes at once when that key is missing or empty.
 * The activity hands itself to IsItSafeCategoryModel through load and exposes the
 * AppCalendarTabCallbacks methods. Those methods hide or show the progress bar, push content or
 * nothing into GrowthTrackerAndIsItSafeAdapter, or show a retry snackbar. Item taps open the
 * detail screen, and header rating taps scroll the list. Every resume creates a new session id,
 * which is shared with the view model and used for screen tracking.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe

import unnamed.PagingListener
import unnamed.UserSession
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.update
import unnamed.AnalyticsTracker3
import unnamed.AppCalendarTabCallbacks
import unnamed.AppHelpers2
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.DimensionUtils
import unnamed.GrowthTrackerAndIsItSafeAdapter
import unnamed.IsItSafeCategoryContent
import unnamed.IsItSafeCategoryModel
import unnamed.IsItSafeItem
import unnamed.IsItSafeItem2
import unnamed.Rating2
import com.fenvetix.analytics.TrackPageView
import unnamed.KeyboardController
import unnamed.LegacyInsetsController
import unnamed.Logger2
import unnamed.ActivityInsetsListener
import com.fenvetix.pregbaby.databinding.IsItSafeCategoryScreenBinding
import unnamed.SpacingItemDecoration
import unnamed.StringFormatter
import unnamed.ViewCompatInsets
import unnamed.ParamFactory.buildUserContext
import unnamed.AppUtils8
import unnamed.enableEdgeToEdge
import unnamed.sanitizeName

@TrackPageView
class IsItSafeCategoryActivity : BaseActivity(), AppCalendarTabCallbacks<Any> {

  private val viewModel: IsItSafeCategoryModel by viewModels { IsItSafeCategoryModel.Factory }
  private var progressBar: ProgressBar? = null

  /**
   * The value is read lazily from the intent on first use and cached. A missing extra stays null
   * for the activity's lifetime.
   */
  private val categoryName: String? by lazy {
    intent?.extras?.getString("KEY.category")
  }
  /**
   * This is null until the first onResume assigns it.
   */
  private var sessionId: String? = null

  override fun onFeatureResult(data: Any, fromSwipeRefresh: Boolean) {
    // The data must be an IsItSafeCategoryContent, because the as cast throws for any other type.
    val content = data as IsItSafeCategoryContent

    progressBar?.visibility = View.GONE

    adapter?.submitSource(content, null)
  }

  override fun onEmptyState() {
    progressBar?.visibility = View.GONE
    // Submitting null clears whatever list was shown before.
    adapter?.submitSource(null, null)
  }

  override fun onError(error: String, t: Throwable?) {
    progressBar?.visibility = View.GONE

    Logger2.logError(TAG, t) { error }

    val root = findViewById<View>(android.R.id.content)
    // The snackbar is indefinite, so it stays until its action or a dismissal. Retry reloads the
    // same category and does nothing when no category was given.
    AppHelpers2.makeErrorSnackbar(root, error, Snackbar.LENGTH_INDEFINITE)
      .apply {
        setAction(R.string.error_try_again) {
          categoryName?.let { viewModel.loadInitialData(it) }
        }
      }.show()
  }

  override fun onEmptyFeatureResult() {
    // An empty result is treated as still loading, so the spinner is shown rather than hidden.
    progressBar?.visibility = View.VISIBLE
  }

  private var adapter: GrowthTrackerAndIsItSafeAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)

    val binding = IsItSafeCategoryScreenBinding.inflate(layoutInflater)
    val contentView = binding.root
    setContentView(contentView)

    // Pick the insets controller implementation for the running API level.
    val currentWindow = window
    val keyboardController = KeyboardController(contentView)
    val sdkInt = Build.VERSION.SDK_INT
    val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      Api35InsetsController(currentWindow, keyboardController)
    } else if (sdkInt >= Build.VERSION_CODES.R) {
      Api30InsetsController(currentWindow, keyboardController)
    } else {
      LegacyInsetsController(currentWindow, keyboardController)
    }
    insetsController.setAppearanceLightStatusBars(resources.getBoolean(R.bool.is_light_mode))
    ViewCompatInsets.setOnApplyWindowInsetsListener(contentView, ActivityInsetsListener(binding, 27))

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    binding.recycler.layoutManager = LinearLayoutManager(this)

    adapter = GrowthTrackerAndIsItSafeAdapter(
      this,
      this,
      ::onClick,
      ::onArticleRatingClick
    )
    binding.recycler.adapter = adapter
    binding.recycler.addItemDecoration(
      PagingListener(this, DimensionUtils.dpToPx(16, this)) { true }
    )
    val bottomOffset = DimensionUtils.dpToPx(104, this)
    binding.recycler.addItemDecoration(
      SpacingItemDecoration(
        bottom = bottomOffset
      )
    )
    // The adapter and progressBar are assigned before load is called. The callbacks reach them
    // through ?. and would silently skip their work if they were still null.
    progressBar = findViewById(R.id.progress)

    // The activity is passed as both arguments and TAG identifies it. The override methods above
    // are the callbacks it exposes.
    viewModel.load(this, this, TAG)

    // Worked case: a null key fails the ?. and reaches the outer finish, and "" reaches the inner
    // finish. Only a non-empty key starts loadInitialData.
    categoryName?.run {
      if (!isNullOrEmpty()) {
        viewModel.loadInitialData(this)
      } else finish()
    } ?: finish()
  }

  override fun trackScreen() {
    val categoryName = categoryName
    // categoryName may be null here and is passed to sanitizeName as it stands.
    val trackTheme = categoryName.sanitizeName()
    AnalyticsTracker3.trackScreenView(
      this,
      "is_it_safe_category", "tools", sessionId,
      listOf(
        buildUserContext(UserSession.currentUser()),
        AppUtils8.createToolsTracker(this, trackTheme, "is_it_safe_category")
      )
    )
  }

  /** A tapped item opens its is-it-safe article, as the search screen opens a found item. */
  private fun onClick(item: IsItSafeItem2) {
    // There is no else branch, so each Rating2 case maps one-to-one. Adding a Rating2 case needs a
    // new branch here.
    val rating = when (item.rating) {
      Rating2.Safe -> IsItSafeArticle.Rating.Safe
      Rating2.Caution -> IsItSafeArticle.Rating.Caution
      Rating2.Unsafe -> IsItSafeArticle.Rating.Unsafe
      Rating2.Unknown -> IsItSafeArticle.Rating.Unknown
    }
    startActivity(IsItSafeDetailActivity.intent(this, IsItSafeArticle(item.isItSafeId, item.category, item.title, rating)))
  }

  /**
   * A rating of the header (the category's item count per rating) was tapped: the list scrolls to
   * the category's first item with that rating.
   */
  private fun onArticleRatingClick(rating: Rating2) {
    // Only IsItSafeItem rows are matched, so header rows are skipped. Worked case: for rows
    // [header, Safe item, Caution item], tapping Caution gives index 2. A missing adapter returns
    // early, and a rating with no items gives -1, so nothing scrolls.
    val index = adapter?.currentList?.indexOfFirst { it is IsItSafeItem && it.item.rating == rating } ?: return
    if (index >= 0) findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(index)
  }

  /**
   * When no category was passed, string interpolation writes the literal text null into the name.
   */
  fun getPageName(): String = "Is It Safe | $categoryName | Category Landing Screen"

  override fun onResume() {
    val model = viewModel
    // Both the view model's state and the local field get the same new id before super.onResume.
    // Anything that runs from super.onResume therefore already sees this resume's session.
    val newSessionId = StringFormatter.newSessionId()
    model.sessionId.update { newSessionId }
    sessionId = newSessionId
    super.onResume()
  }

  companion object {
    /**
     * TAG labels both error logs and this activity's registration with the view model.
     */
    private const val TAG = "IsItSafeCategoryActivity"
  }
}
