/*
 * Runs the calendar search screen: it inflates and checks the layout, wires the search box, the
 * voice and delete buttons and a result list, and hands queries to CalendarSearchViewModel. Typed
 * queries, list suggestions and voice results all go through setSearchText and submitSearch, which
 * trims the text and calls viewModel.search. The view model reports back through the listener
 * methods. showLoading and hideLoading toggle the progress bar, onSearchResult swaps the list
 * source and logs a screen view, and the error callbacks show a snackbar. binding, adapter and
 * viewModel are null until onCreate sets them, so every callback reaches them through safe calls.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search

import javax.inject.Inject
import com.fenvetix.pregbaby.persistence.Datastore
import android.app.Activity
import unnamed.AppPreferences
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import unnamed.SnowplowManager
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.AppComponentHolder
import unnamed.ListItemController
import unnamed.CalendarSearchClickListener
import unnamed.CustomSnackbar
import unnamed.BaseActivity
import unnamed.DimensionUtils
import unnamed.EdgeToEdgeHelper
import unnamed.IntFlagProvider
import unnamed.KeyboardControllerCompat
import unnamed.LegacyInsetsController
import unnamed.Logger2
import unnamed.PagingListener
import unnamed.PlatformContext
import unnamed.ScreenBinding
import unnamed.SearchHistory2
import unnamed.SearchResult
import unnamed.SearchResultsData
import unnamed.SearchResultsScrollListener
import unnamed.TextWatcherAdapter2
import unnamed.ParamFactory
import unnamed.UserSession
import unnamed.ViewCompatInsets
import unnamed.ViewFinder
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fenvetix.pregbaby.api.retrofit.SearchApi
import unnamed.Article
import unnamed.ArticleNavigator

/**
 * Search screen for calendar content. It also receives the view model's search results, loading
 * state and errors through CalendarSearchListener.
 */
class CalendarSearchActivity : BaseActivity(), CalendarSearchListener<SearchResult, Unit> {

    /**
     * Built by hand in onCreate, not injected, and it must be assigned before the
     * ViewModelProvider lookup that uses it.
     */
    lateinit var vmFactory: CalendarSearchViewModel.Factory

    @Inject
    lateinit var datastore: Datastore

    /**
     * Stays null until the end of onCreate, so submitSearch drops any query issued before then.
     */
    var viewModel: CalendarSearchViewModel? = null


    /**
     * Holds the views checked in onCreate; each later method goes through it with ?. and does
     * nothing while it is null.
     */
    private var binding: ScreenBinding? = null

    var adapter: ListItemController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val appComponent = AppComponentHolder.appComponent
        // Fills the @Inject fields, such as datastore, before anything below reads them.
        appComponent.injectActivityFields(this)
        val app = appComponent.applicationHolder.value as PregBabyApplication

        // The repository gets the app preferences from the component's providerC, cast to
        // AppPreferences; a provider of another type fails here with a ClassCastException.
        vmFactory = CalendarSearchViewModel.Factory(
            app,
            CalendarSearchRepository(app, appComponent.providerC.get() as AppPreferences)
        )

        val view = layoutInflater.inflate(R.layout.activity_calendar_search, null, false)
        // Each lookup either yields its view or, through missingView, throws and names the missing
        // resource, so the binding below never holds a null view.
        val delete = ViewFinder.findChildViewById<ImageView>(view, R.id.delete)
            ?: return missingView(view, R.id.delete)
        val header = ViewFinder.findChildViewById<FrameLayout>(view, R.id.header)
            ?: return missingView(view, R.id.header)
        val loading = ViewFinder.findChildViewById<ProgressBar>(view, R.id.loading)
            ?: return missingView(view, R.id.loading)
        val recycler = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: return missingView(view, R.id.recycler)
        val search = ViewFinder.findChildViewById<EditText>(view, R.id.search)
            ?: return missingView(view, R.id.search)
        val searchVoiceButton = ViewFinder.findChildViewById<ImageView>(view, R.id.search_voice_button)
            ?: return missingView(view, R.id.search_voice_button)
        val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: return missingView(view, R.id.toolbar)
        // The layout's root is expected to be a CoordinatorLayout; any other root throws
        // ClassCastException here.
        val rootLayout = view as CoordinatorLayout

        val viewBinding = ScreenBinding(rootLayout, delete, header, loading, recycler, search, searchVoiceButton, toolbar, 0)
        binding = viewBinding
        setContentView(rootLayout)

        // Runs after setContentView so that the window and decor view it adjusts are already in
        // place.
        handleWindowInsets(viewBinding)

        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        // Request code 101 must match the check in onActivityResult. Otherwise the spoken result
        // is ignored.
        searchVoiceButton.setOnClickListener(CalendarSearchClickListener(this, 0))
        delete.setOnClickListener(CalendarSearchClickListener(this, 1))

        // Returns true only for the keyboard's search action, so other editor actions keep their
        // default handling.
        search.setOnEditorActionListener { v, actionId, _ ->
            val handled = actionId == EditorInfo.IME_ACTION_SEARCH

            if (handled) {
                submitSearch(v.text.toString())
            }

            handled
        }

        search.addTextChangedListener(TextWatcherAdapter2(1, this, viewBinding))
        // Focuses the box only on first creation; after a recreation the restored focus is left
        // alone.
        if (savedInstanceState == null) { search.requestFocus() }
        recycler.layoutManager = LinearLayoutManager(this)
        // The first callback runs a query picked from the list as if it were typed. The second
        // just clicks the binding's imageView, so that view's own listener decides what happens.
        val searchAdapter = ListItemController(
            this,
            { query: String ->
                setSearchText(query)
                submitSearch(query)
            },
            { viewBinding.imageView.performClick() },
            ::onArticleClick,
            5
        )
        adapter = searchAdapter
        recycler.adapter = searchAdapter
        recycler.addItemDecoration(
            PagingListener(
                this,
                DimensionUtils.dpToPx(16, this),
                IntFlagProvider(29),
                124
            )
        )
        recycler.addOnScrollListener(SearchResultsScrollListener(this))
        // The view model survives configuration changes through viewModelStore, so a rotation
        // reuses it rather than calling the factory again.
        viewModel = ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)[CalendarSearchViewModel::class.java]
        // Attached last, once binding and adapter exist, so the first callbacks find a list and
        // progress bar to update.
        viewModel?.attach(this, this, TAG)
    }

    /**
     * Never returns normally; its Unit return type only lets onCreate write "?: return
     * missingView(...)".
     */
    private fun missingView(view: View, id: Int) {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private fun handleWindowInsets(viewBinding: ScreenBinding) {
        val activityWindow = window
        val keyboardController = KeyboardControllerCompat(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Chooses the controller by API level: SDK 35+ gets Api35, 30 to 34 gets Api30 (for
        // example 33), and anything older gets the legacy one.
        val insetsController = when {
            sdkInt >= 35 -> Api35InsetsController(activityWindow, keyboardController)
            sdkInt >= 30 -> Api30InsetsController(activityWindow, keyboardController)
            else -> LegacyInsetsController(activityWindow, keyboardController)
        }
        insetsController.setAppearanceLightStatusBars(resources.getBoolean(R.bool.is_light_mode))
        applyInsets(viewBinding)
    }

    private fun applyInsets(viewBinding: ScreenBinding) {
        // The listener returns insets unchanged, so they are not consumed here and still reach the
        // child views.
        ViewCompatInsets.setOnApplyWindowInsetsListener(viewBinding.rootLayout) { _, insets ->
            // The header (the search bar) is padded by the status bar's height.
            viewBinding.frameLayout.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }

    private fun onArticleClick(article: Article) {
        ArticleNavigator.open(this, article)
    }

    override fun resetTheme() { }

    fun setSearchText(text: String?) {
        binding?.searchInput?.setText(text)
        // Puts the cursor after the text, so "folic" leaves it at 5. For null, the selection is 0.
        binding?.searchInput?.setSelection(text?.length ?: 0)
    }

    fun submitSearch(query: String?) {
        binding?.apply {
            // The keyboard is hidden and focus cleared even for blank input. Only the search
            // itself is skipped.
            val inputMethodManager = searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(searchInput.windowToken, 0)
            searchInput.clearFocus()
            // Blank or whitespace-only queries never reach the view model; "  iron " is searched
            // as "iron".
            val trimmedQuery = query?.trim()
            if (!trimmedQuery.isNullOrEmpty()) {
                viewModel?.search(trimmedQuery)
            }
        }
    }

    /**
     * hasMore is not read here; the paging check uses the flag carried on SearchResultsData
     * itself.
     */
    override fun onSearchResult(result: SearchResult, hasMore: Boolean) {
        listenerCallback(result)
    }

    private fun listenerCallback(result: SearchResult) {
        binding?.progressBar?.visibility = View.GONE
        // The list shows whatever source came last, history or results, replacing the previous
        // one.
        adapter?.submitSource(result, null)

        // A history result logs the plain "search" screen. Result pages log "content_results" only
        // in the case checked below.
        when (result) {
            is SearchHistory2 -> {
                SnowplowManager.trackScreenView(
                    this,
                    "search",
                    "search",
                    null,
                    listOf(
                        ParamFactory.buildUserContext(UserSession.currentUser()),
                        PlatformContext(
                            this,
                            "search",
                            "",
                            "search",
                            "search",
                            "",
                            "",
                            "",
                            "",
                            resources.getBoolean(R.bool.is_light_mode)
                        )
                    )
                )
            }
            is SearchResultsData -> {
                // Logs only when more pages exist and none is loading. A page that arrives with
                // loadingNextPage set, or the last page, logs nothing.
                if (result.hasMore && !result.loadingNextPage) {
                    SnowplowManager.trackScreenView(
                        this,
                        "content_results",
                        "search",
                        null,
                        listOf(
                            ParamFactory.buildUserContext(UserSession.currentUser()),
                            PlatformContext(
                                this,
                                "search",
                                "keyword",
                                "content_results",
                                "content_results",
                                "",
                                "",
                                "",
                                "",
                                resources.getBoolean(R.bool.is_light_mode)
                            )
                        )
                    )
                }
            }
        }
    }

    override fun showLoading() {
        binding?.progressBar?.visibility = View.VISIBLE
        // History is cleared under the spinner, but shown results stay visible while a later page
        // loads.
        if (adapter?.currentSource is SearchHistory2) adapter?.submitSource(null, null)
    }

    override fun hideLoading() {
        binding?.progressBar?.visibility = View.GONE
    }

    override fun onErrorMessage(message: String, e: Throwable?): Boolean {
        Logger2.error(TAG, e) { message }
        // Returns true once the snackbar is shown, and false only when binding is still null; the
        // error is logged either way.
        return binding?.run {
            CustomSnackbar.make(null, rootLayout, message, -1).show()
            true
        } ?: false
    }

    override fun onError(message: String, e: Throwable?) {
        Logger2.error(TAG, e) { message }
        binding?.run { CustomSnackbar.make(null, rootLayout, message, -1).show() }
    }

    /**
     * Shows the query text itself as the snackbar message; returns false if there is no binding.
     */
    override fun onQuerySubmit(query: String): Boolean {
        return binding?.run {
            CustomSnackbar.make(null, rootLayout, query, -1).show()
            true
        } ?: false
    }

    /**
     * Always reports the completion as handled; the Unit result carries nothing.
     */
    override fun onCompleted(result: Unit): Boolean {
        return true
    }

    @Deprecated("The voice search is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the voice search started from the search bar
        if (requestCode != 101 || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // Uses only the recognizer's first candidate, trimmed. With ["prenatal vitamins",
        // "prenatal vitamin"], the search is for "prenatal vitamins".
        val query = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.trim()
        if (!query.isNullOrEmpty()) {
            setSearchText(query)
            submitSearch(query)
        }
    }

    companion object {
        private const val TAG = "CalendarSearchActivity"
    }
}
