package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.fenvetix.abtests.entity.toApiString
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregnancytracker.databinding.FragmentDiscoverTabBinding
import java.util.UUID

internal class DiscoverTabFragment : ChildHeaderFragment(),
    AppCalendarTabCallbacks<List<Story>> {

    /**
     * One random id per fragment instance, shared by screen-view tracking and the adapter so their
     * events carry the same screen name.
     */
    private val screenName = lazy { UUID.randomUUID().toString() }
    private var analyticsHelper: AppSpecificDimensionProvider? = null

    /**
     * The stories feed view model (ViewModelFactory13's story kind) over the graph's story and
     * profile repositories.
     */
    private val viewModel by viewModels<FeedViewModel> {
        val appComponent = App.appComponent
        ViewModelFactory13(8).apply {
            app = appComponent.applicationHolder.value as PregBabyApplication
            profileRepo = appComponent.providerP.get() as ProfileRepository
            repo = appComponent.createStoryRepository()
        }
    }

    private var binding: FragmentDiscoverTabBinding? = null

    private var storyAdapter: DiscoverStoriesAdapter? = null

    //region Base

    override fun createPresenter() = ChildHeaderPresenter(
        "a80b229397fa4fd38de8e2c05dc4e0e7",
        "discover",
        "",
        "",
        "discover",
        "",
        "",
    )

    /**
     * Left empty because the content is built in onViewCreated.
     */
    override fun setupContent(savedInstanceState: Bundle?) = Unit

    /**
     * Returns without tracking if the context, user, stage description or analyticsHelper is
     * missing. analyticsHelper is set only at the end of onCreate. BaseFragment runs it on the
     * first resume (its screen-tracked flag).
     */
    override fun onFirstResume() {
        val context = context ?: return
        val user = UserSession.currentUser() ?: return
        val userStageState = user.getMetadata()?.description ?: return
        val analyticsHelper = analyticsHelper ?: return
        SnowplowManager.trackScreenView(
            context,
            "discover",
            "discover",
            screenName.value,
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), analyticsHelper.getProvider(context, userStageState)),
        )
    }

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a user change, the stories are reloaded and the screen view is tracked again.
        observeUserChanges(
            this,
            { viewModel.reload() },
            { onFirstResume() },
        )
        analyticsHelper = AppSpecificDimensionProvider(remoteConfig)
        // The first feed request; the view model loads it once the member's stage is known.
        viewModel.reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDiscoverTabBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val context = it.root.context

            // Toolbar
            it.toolbar.title = context.getString(R.string.afc__discover_tab__title)

            // Recycler - Layout Manager
            it.recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

            // Recycler - Decorations
            val edgePadding = 4.dpToPx(context)
            it.recycler.addItemDecoration(GridColumnInsets(edgePadding))
            // Bottom padding after the last card, so the list clears the bottom navigation.
            val swipeEdgePadding = 104.dpToPx(context)
            it.recycler.addItemDecoration(
                SpacingItemDecoration(
                    listBottom = swipeEdgePadding,
                )
            )

            // Rebuilt on every view creation and tied to viewLifecycleOwner, so clicks stop with
            // the view.
            storyAdapter = DiscoverStoriesAdapter(
                context = context,
                clickLifecycleOwner = viewLifecycleOwner,
                gridStoryClickHandler = this::onStoryClickGrid,
                storiesReloadHandler = this::onStoriesReload,
                storyClickHandler = this::onStoryClickCarousel,
                storyImpressionHandler = this::onStoryImpression,
                screenName = screenName.value,
            )
            it.recycler.adapter = storyAdapter
        }

        // Observes after the adapter is set. Callbacks reach storyAdapter through ?., so results
        // delivered earlier would be dropped.
        viewModel.observe(viewLifecycleOwner, this, "StoriesDiscoverTabFragment")
    }

    //endregion

    //region InternalViewState

    private fun onStoriesReload() {
        storyAdapter?.submit(input = LoadingState<Any?>())
    }

    override fun onError(message: String, error: Throwable?) {
        // Shows only a generic error item. The message and throwable are not passed on.
        storyAdapter?.submit(input = ErrorResult<Any?>())
    }

    override fun onFeatureResult(
        stories: List<Story>,
        isRefreshing: Boolean,
    ) {
        storyAdapter?.submitSource(stories, null)
    }

    override fun onEmptyFeatureResult() {
        storyAdapter?.submit(input = LoadingState<Any?>())
    }

    //endregion

    //region StoryClickConsumer

    override fun isLightStatusBarEnabled(context: Context) = context.resources.getBoolean(R.bool.is_light_mode)

    private fun onStoryClickCarousel(
        category: Category2,
        stories: List<Story>,
        story: Story,
    ) = trackStoryClick(category.title, stories, story)

    /**
     * Grid cards belong to no carousel, so an empty carousel name is logged.
     */
    private fun onStoryClickGrid(stories: List<Story>, story: Story) = trackStoryClick("", stories, story)

    /**
     * If the context, stage description or metadataName is missing, the click does nothing: no
     * tracking and no story opened.
     */
    fun trackStoryClick(carouselName: String, stories: List<Story>, story: Story) {
        val context = context ?: return
        val userStageState = UserSession.currentUser()?.getMetadata()?.description ?: return
        val userStage = UserSession.currentUser()?.getMetadata()?.name ?: return

        // Without analyticsHelper only the Snowplow event is skipped. Localytics tagging and
        // navigation still run.
        analyticsHelper?.let { helper ->
            val contentList = listOf("discover_tab_" + remoteConfig.getUiType().toApiString())
            SnowplowManager.trackEvent(
                context,
                "a80b229397fa4fd38de8e2c05dc4e0e7",
                "native",
                story.id,
                story.title,
                contentList,
                listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), helper.getProvider(context, userStageState)),
            )
        }
        LocalyticsTracker.tagEvent(
            "Discover Interaction",
            mapOf(
                "Module" to "Discover Tab",
                "Tap area" to "Card",
                "User stage" to userStage,
                "Card title" to story.title,
                "Artifact id" to story.id,
                "Carousel" to carouselName,
                "Share url" to "Discover Tab",
            )
        )
        // No intent is returned when stories are disabled for the discover tab
        val intent = StoriesActivity.newIntent(context, stories, story.id, remoteConfig.getUiType())
        if (intent != null) {
            startActivity(intent)
        }
    }

    private fun onStoryImpression(story: Story) {
        viewModel.onStoryImpression(story)
    }

    //endregion

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Calls [onChange] then [onTrack] each time the signed-in user changes (the profile store
     * re-emits the user on every change; the user already shown at the start is no change), while
     * [owner] is alive.
     */
    private fun observeUserChanges(owner: LifecycleOwner, onChange: () -> Unit, onTrack: () -> Unit) {
        val repository = App.appComponent.providerP.get() as ProfileRepository
        owner.lifecycleScope.launch {
            (repository.userState as kotlinx.coroutines.flow.Flow<*>)
                .distinctUntilChanged()
                .drop(1)
                .collect {
                    onChange()
                    onTrack()
                }
        }
    }
}

/** Asks for the discover stories (at the start and again on a user change): the tab's grid feed. */
private fun FeedViewModel.reload() {
    refreshTrigger.tryEmit(StoriesRequest(emptyList(), StoryFeedSource.DiscoverGrid))
}

/** A story card was seen: it is recorded in the discover tab's story history. */
private fun FeedViewModel.onStoryImpression(story: Story) {
    viewModelScope.launch { repo.isStoryFresh(StoriesSource.Discover, story.id) }
}

/**
 * Delivers each stories feed state to the discover tab while [owner] is alive: nothing loaded or
 * still loading to onEmptyFeatureResult, the loaded stories to onFeatureResult, an error with its
 * message to onError. [tag] names the screen in the log.
 */
private fun FeedViewModel.observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<List<Story>>, tag: String) {
    uiState?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        callbacks.onResult(value)
        when (value) {
            null, is ConsentLoading, is ConsentDisabledState -> callbacks.onEmptyFeatureResult()
            is ApiError -> callbacks.onError(value.message, value.cause)
            is ApiSuccess<*> -> callbacks.onFeatureResult(value.data as List<Story>, false)
            else -> callbacks.onFeatureResult(value as List<Story>, false)
        }
    }
}

/**
 * The discover grid's column insets: the two columns get mirrored insets, so with an edge padding
 * of 8 px a left-column card gets start 4 and end 8, a right-column card start 8 and end 4.
 */
private class GridColumnInsets(private val edgePadding: Int) : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State,
    ) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        if (params.isFullSpan) return
        val (start, end) = if (params.spanIndex % 2 == 0) edgePadding / 2 to edgePadding else edgePadding to edgePadding / 2
        if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end
            outRect.right = start
        } else {
            outRect.left = start
            outRect.right = end
        }
    }
}
