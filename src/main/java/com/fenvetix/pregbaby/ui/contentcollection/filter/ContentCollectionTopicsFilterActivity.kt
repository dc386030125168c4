/*
 * Shows a list of topics the user can switch on or off, plus a save button, for a content
 * collection, with state kept in TopicsFilterViewModel. onCreate checks and binds the views, sets
 * up window insets, the toolbar and the list, and on a fresh start copies the
 * ContentCollectionData intent extra into the view model's saved state. It then calls
 * viewModel.observe with this activity, which implements BabyNameDetailsView through render,
 * handleEvent and showError. Topic taps go through onTopicClick to setTopicSelected and a tracking
 * event, and the save button calls saveSelection. resetTheme sends the screen-view event.
 */
package com.fenvetix.pregbaby.ui.contentcollection.filter

import androidx.core.view.WindowInsetsControllerCompat
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import unnamed.Topic2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import unnamed.BabyNameDetailsView
import unnamed.BackEvent
import unnamed.BaseActivity
import unnamed.TopicsFilterBinding
import unnamed.CloseEvent
import unnamed.WindowSetup
import unnamed.ContentCollectionTopicsFilterAction
import unnamed.ContentCollectionTopicsFilterData
import unnamed.ListItemBuilderAdapter
import unnamed.ScreenEntity
import unnamed.ParamFactory
import unnamed.UserSession
import unnamed.SnowplowManager
import unnamed.SpacingItemDecoration
import unnamed.ContentCollectionData
import unnamed.TopicsFilterViewModel
import unnamed.StringUtils
import unnamed.TrackingContexts
import androidx.core.view.ViewCompat
import unnamed.ViewBindingUtils
import com.fenvetix.pregbaby.util.dp
import unnamed.loadButtonIcon
import unnamed.Logger2

class ContentCollectionTopicsFilterActivity : BaseActivity(),
    BabyNameDetailsView<ContentCollectionTopicsFilterData, ContentCollectionTopicsFilterAction> {

    private lateinit var binding: TopicsFilterBinding

    private var adapter: ListItemBuilderAdapter? = null

    val viewModel: TopicsFilterViewModel by viewModels { TopicsFilterViewModel.Factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it acts before the base activity does any setup.
        WindowSetup.prepare(this)
        super.onCreate(savedInstanceState)

        // Views are looked up one by one so that a missing one can be reported by its id
        val view = layoutInflater.inflate(R.layout.activity_content_collection_topics, null, false)
        // missingId moves forward just before each lookup, so the throw at the end names the view
        // that was not found. For example, if header is absent, missingId is R.id.header when the
        // chain stops.
        var missingId = R.id.appBar
        // The app bar only has to be present. It is not kept in the binding.
        if (ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? != null) {
            missingId = R.id.content
            val content = ViewBindingUtils.findChildViewById(view, R.id.content) as RecyclerView?
            if (content != null) {
                missingId = R.id.header
                val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
                if (header != null) {
                    missingId = R.id.saveButton
                    val saveButton = ViewBindingUtils.findChildViewById(view, R.id.saveButton) as MaterialButton?
                    if (saveButton != null) {
                        missingId = R.id.snackbarContainer
                        val snackbarContainer =
                            ViewBindingUtils.findChildViewById(view, R.id.snackbarContainer) as CoordinatorLayout?
                        if (snackbarContainer != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.toolbarTitle
                                val toolbarTitle =
                                    ViewBindingUtils.findChildViewById(view, R.id.toolbarTitle) as MaterialTextView?
                                if (toolbarTitle != null) {
                                    val rootLayout = view as CoordinatorLayout
                                    // binding is lateinit. render and showError read it, so
                                    // neither may run before this assignment.
                                    binding = TopicsFilterBinding(
                                        rootLayout, content, header, saveButton, snackbarContainer,
                                        toolbar, toolbarTitle
                                    )
                                    setContentView(rootLayout)

                                    // Local copy that the insets listener lambda captures.
                                    val binding = binding
                                    val root = binding.root
                                    val recycler = binding.content
                                    val context = root.context

                                    val window = window
                                    val insetsRoot = binding.root
                                    // The status bar icon style follows the is_light_mode boolean
                                    // resource.
                                    WindowInsetsControllerCompat(window, insetsRoot).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
                                    // Only the header gets the top system-bar inset as padding.
                                    // The listener returns the insets unchanged, so other views
                                    // still receive them.
                                    ViewCompat.setOnApplyWindowInsetsListener(insetsRoot) { _, insets ->
                                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                        binding.header.updatePadding(top = systemBars.top)
                                        insets
                                    }

                                    setSupportActionBar(binding.toolbar)
                                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                    binding.toolbarTitle.text =
                                        context.getString(R.string.content_collection_topics_filter__header)

                                    // Topic taps call onTopicClick. The field copy lets render
                                    // submit each new state to this adapter.
                                    val adapter = ListItemBuilderAdapter(context, ::onTopicClick, 2)
                                    this.adapter = adapter

                                    recycler.layoutManager = LinearLayoutManager(context)
                                    recycler.adapter = adapter

                                    // The divider is drawn only for positions above 0, so no
                                    // divider appears above the first row.
                                    recycler.addItemDecoration(
                                        SpacingItemDecoration(
                                            isDecorated = { position: Int -> position > 0 },
                                            dividerDrawable = {
                                                context.getDrawable(android.R.drawable.divider_horizontal_bright)
                                            },
                                        )
                                    )
                                    // Second decoration, stacked on the divider one. It adds 16
                                    // horizontal, 6 vertical and 120 bottom spacing, each
                                    // converted with dp for this context.
                                    recycler.addItemDecoration(
                                        SpacingItemDecoration(
                                            horizontal = 16.dp(context),
                                            vertical = 6.dp(context),
                                            bottom = 120.dp(context),
                                        )
                                    )

                                    // Only starts the save. The button's enabled state and loading
                                    // icon are set in render from the resulting state.
                                    binding.saveButton.setOnClickListener {
                                        viewModel.saveSelection()
                                    }

                                    // Runs only on a fresh start. After recreation the view
                                    // model's saved state already holds these keys, and the extra
                                    // has been removed from the intent.
                                    if (savedInstanceState == null) {
                                        val viewModel = viewModel
                                        val data = intent?.let { launchIntent ->
                                            val extras = launchIntent.extras
                                            val parcelable: Parcelable? = if (extras != null) {
                                                try {
                                                    // API 33 and up use the typed overload. Older
                                                    // versions use the deprecated untyped one and rely
                                                    // on the cast below.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                                        extras.getParcelable(
                                                            "EXTRA.contentCollectionData",
                                                            ContentCollectionData::class.java
                                                        )
                                                    } else {
                                                        @Suppress("DEPRECATION")
                                                        extras.getParcelable<Parcelable>("EXTRA.contentCollectionData")
                                                    }
                                                } catch (e: Throwable) {
                                                    Logger2.warn("BundleUtils", e) { "Failed to read a parcelable extra" }
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                            // The data is consumed only once
                                            (parcelable as ContentCollectionData?)?.also {
                                                intent.removeExtra("EXTRA.contentCollectionData")
                                            }
                                        }
                                        // A null data value stores null for categories, and
                                        // likewise null ids below.
                                        viewModel.savedState.set(
                                            key = "STATE.categories",
                                            value = data?.categories
                                        )
                                        // Topics are reduced to their ids. The same list seeds
                                        // both the initial and the pending key, so at start the
                                        // two selections are equal.
                                        val selectedTopicIds = data?.selectedTopics?.map { it.id }
                                        viewModel.savedState.set(
                                            key = "STATE.initialSelectedTopicIds",
                                            value = selectedTopicIds
                                        )
                                        viewModel.savedState.set(
                                            key = "STATE.pendingSelectedTopicIds",
                                            value = selectedTopicIds
                                        )
                                    }

                                    // Observation starts only after binding, adapter and saved
                                    // state are ready, so the first render finds everything set.
                                    viewModel.observe(this, this, "ContentCollectionTopicsFilterActivity.Vm")
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns missingId into
        // a readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Updates the selection first, then sends a structured tracking event built with the same page
     * info that resetTheme uses.
     */
    private fun onTopicClick(topic: Topic2, isSelected: Boolean) {
        viewModel.setTopicSelected(topic, isSelected)
        // Each toggle is tracked as "<topic>_on" or "<topic>_off".
        val pageInfo = TrackingContexts.Page("content_collection_filter", "content_collection", "", "")
        // Example: a topic named "Sleep" that is being selected gives "Sleep_on", which is then
        // passed through sanitizeName before it is sent as the event label.
        SnowplowManager.trackEvent(
            this, "f4215a8fbf1640348664481e012fad71", "native", "n/a",
            StringUtils.sanitizeName(topic.name + "_" + (if (isSelected) "on" else "off")),
            listOf("content_collection_filter"),
            listOf(ParamFactory.buildUserContext(UserSession.currentUser()), TrackingContexts.page(this, pageInfo)),
        )
    }

    /**
     * The button is enabled only when no save is running and state.isTopicToggled is true. With
     * isSaveInProgress true it is disabled and shows the loading icon. With both false it is
     * disabled and its icon is cleared.
     */
    override fun render(state: ContentCollectionTopicsFilterData, animate: Boolean) {
        val saveInProgress = state.isSaveInProgress
        // The adapter field is nullable, so this call is skipped if onCreate has not set it.
        adapter?.submitSource(state, null)
        binding.saveButton.isEnabled = !saveInProgress && state.isTopicToggled
        if (saveInProgress) {
            binding.saveButton.loadButtonIcon()
        } else {
            binding.saveButton.icon = null
        }
    }

    /**
     * Sends the screen-view event for this filter page with user, page and screen contexts.
     */
    override fun resetTheme() {
        val pageInfo = TrackingContexts.Page("content_collection_filter", "content_collection", "", "")
        SnowplowManager.trackScreenView(
            this,
            "content_collection_filter",
            "content_collection",
            null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                TrackingContexts.page(this, pageInfo),
                ScreenEntity(
                    "f4215a8fbf1640348664481e012fad71", "content_collection_filter", "content_collection",
                    "", "", "", ""
                ),
            ),
        )
    }

    /**
     * The when covers BackEvent and CloseEvent only. Both close the screen and return true to
     * report the action as handled.
     */
    override fun handleEvent(action: ContentCollectionTopicsFilterAction): Boolean = when (action) {
        BackEvent, CloseEvent -> {
            finish()
            true
        }
    }

    /**
     * Shows the message in snackbarContainer with the cause attached, and returns true to mark the
     * error as handled.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        showSnackbar(this, binding.snackbarContainer, message, 0, cause)
        return true
    }

}
