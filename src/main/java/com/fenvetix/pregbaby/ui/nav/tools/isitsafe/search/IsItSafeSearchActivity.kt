/*
 * Runs a search screen for articles: the user types a query and presses the keyboard's search
 * action, or dictates one by voice. performSearch hides the keyboard, trims the query and starts
 * viewModel.search. The view model is bound to this activity in onCreate, and the callback
 * overrides then update the progress bar and the adapter's state. Voice input comes back through
 * onActivityResult and takes the same path as typed text. binding and searchAdapter stay null
 * until onCreate sets them, so any callback before that does nothing.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import unnamed.SpacingItemDecoration
import unnamed.PagingListener
import unnamed.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeArticle
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeDetailActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.AppCalendarTabCallbacks
import unnamed.BaseActivity
import unnamed.IsItSafeSearchAdapter
import unnamed.IsItSafeSearchResult
import unnamed.IsItSafeSearchViewModel
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger
import com.fenvetix.pregbaby.databinding.IsItSafeSearchScreenBinding
import unnamed.SnowplowManager
import unnamed.AppUtils8
import unnamed.AppUtils5
import unnamed.ParamFactory
import unnamed.DimensionUtils
import unnamed.AppHelpers2

@TrackPageView("Is It Safe | Search Results")
internal class IsItSafeSearchActivity : BaseActivity(), AppCalendarTabCallbacks<IsItSafeSearchResult> {

    val viewModel: IsItSafeSearchViewModel by viewModels { IsItSafeSearchViewModel.Factory }
    private var binding: IsItSafeSearchScreenBinding? = null
    private var searchAdapter: IsItSafeSearchAdapter? = null


    /**
     * Clears the results with setState(null, null) and hides the progress bar.
     */
    override fun onEmptyState() {
        binding?.progressBar?.isVisible = false
        searchAdapter?.setState(null, null)
    }

    /**
     * Clears the results like onEmptyState but shows the progress bar instead of hiding it.
     */
    override fun onEmptyFeatureResult() {
        binding?.progressBar?.isVisible = true
        searchAdapter?.setState(null, null)
    }

    /**
     * Every result, partial or not, replaces the adapter state and hides the progress bar.
     */
    override fun onFeatureResult(result: IsItSafeSearchResult, isPartial: Boolean) {
        binding?.progressBar?.isGone = true
        searchAdapter?.setState(result, null)
    }

    override fun onError(error: String, cause: Throwable?) {
        binding?.progressBar?.isGone = true

        Logger.warn(TAG, cause) { error }
        // The indefinite snackbar stays until the user acts on it. Its action re-runs the search
        // with whatever text the field holds at that moment.
        val snackbar = AppHelpers2.makeErrorSnackbar(findViewById<View>(android.R.id.content), error, Snackbar.LENGTH_INDEFINITE)

        snackbar.setAction(R.string.error_try_again) {
            onRetry()
        }
        snackbar.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate. The status-bar icon appearance follows
        // the is_light_mode resource.
        enableEdgeToEdge()
        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        super.onCreate(savedInstanceState)
        App.appComponent.injectActivityFields(this)

        val binding = IsItSafeSearchScreenBinding.inflate(layoutInflater)
        this.binding = binding

        setContentView(binding.root)

        // Content is drawn under the system bars, so the root takes their top and bottom insets as
        // padding. The insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val sysBars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.statusBars()
            )
            binding.root.updatePadding(
                top = sysBars.top,
                bottom = sysBars.bottom,
            )
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.searchVoiceButton.setOnClickListener {
            launchSpeechRecognition()
        }
        // performSearch("") only hides the keyboard and clears focus. The trimmed term is empty,
        // so no search starts.
        binding.delete.setOnClickListener {
            setSearchText(null)
            performSearch("")
        }

        // Only the IME search action is handled. Returning false lets other actions keep their
        // default behaviour.
        binding.search.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    performSearch(v.text?.toString())
                    true
                }
                else -> false
            }
        }
        binding.search.addTextChangedListener {
            binding.delete.isVisible = !it.isNullOrEmpty()
        }

        // Focus is requested only on first creation, not when the activity is recreated from saved
        // state.
        if (savedInstanceState == null) {
            binding.search.requestFocus()
        }

        val adapter = IsItSafeSearchAdapter(
            activity = this,
            doRetry = { onRetry() },
            showProgress = { visible: Boolean -> binding.progressBar.isVisible = visible },
            onArticleClick = this::onArticleClick,
            onSearchFenveTix = this::onSearchFenveTix,
        )
        searchAdapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        // Adds 104 dp of space below the list, converted to pixels for this screen's density.
        binding.recycler.addItemDecoration(SpacingItemDecoration(listBottom = DimensionUtils.dpToPx(104, this)))
        binding.recycler.addItemDecoration(PagingListener(this, shouldDraw = { true }))

        viewModel.bind(
            activity = this,
            owner = this,
            key = TAG,
        )
    }

    /**
     * Sends a screen-view event with a user-state context and a tools context for the search
     * results page.
     */
    override fun resetTheme() {
        SnowplowManager.trackScreenView(
            this,
            "is_it_safe_results",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                AppUtils8.createToolsTracker(this, "search_results", "is_it_safe_search_results"),
            )
        )
    }

    /**
     * Retries with the current field text, not with the query that failed.
     */
    private fun onRetry() {
        performSearch(binding?.search?.text?.toString())
    }

    private fun onArticleClick(article: IsItSafeArticle) {
        startActivity(IsItSafeDetailActivity.intent(this, article))
    }

    private fun onSearchFenveTix(query: String) {
        setSearchText(query)
        performSearch(query)
    }

    /**
     * Puts the cursor at the end of the new text. A null query empties the field and sets the
     * cursor to 0.
     */
    private fun setSearchText(query: String?) {
        val binding = binding ?: return
        binding.search.setText(query)
        binding.search.setSelection(query?.length ?: 0)
    }

    /**
     * Example: "  folic acid " is searched as "folic acid", while "   " trims to empty and starts
     * nothing. The keyboard is hidden in both cases. The search runs in viewModelScope, so it is
     * cancelled only when the view model is cleared, not when this activity is recreated.
     */
    fun performSearch(query: String?) {
        val binding = binding ?: return

        // The safe cast yields null if the service is not an InputMethodManager, and the hide step
        // is then skipped.
        val imm =
            binding.search.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.search.windowToken, 0)
        binding.search.clearFocus()

        val searchTerm = query?.trim()
        if (!searchTerm.isNullOrEmpty()) {
            viewModel.viewModelScope.launch {
                viewModel.search(searchTerm)
            }
        }
    }

    /**
     * Asks the system recognizer for free-form speech. The answer arrives in onActivityResult
     * under SR_REQUEST_CODE.
     */
    private fun launchSpeechRecognition() {
        @Suppress("DEPRECATION")
        startActivityForResult(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                ),
            SR_REQUEST_CODE,
        )
    }

    @Deprecated("The voice search is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SR_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Uses the first recognized phrase, trimmed. An empty phrase, missing data
                        // or any result code other than RESULT_OK leaves the field and results
                        // unchanged. A usable phrase is written into the field and then searched.
                        data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                            ?.firstOrNull()
                            ?.trim()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                setSearchText(it)
                                performSearch(it)
                            }
                    }
                }
            }
        }
    }

    companion object {

        private const val TAG = "IsItSafeSearchActivity"

        /**
         * Matches the speech recognizer's result in onActivityResult.
         */
        private const val SR_REQUEST_CODE = 101

    }

}
