/*
 * Shows stories in a horizontal pager, opened either for a set of today's stories or for one
 * deeplinked story and optional slide. The companion factories put a parcelable StoriesData in the
 * intent. onCreate reads it back, sets up the toolbar and pager, and asks StoryContentViewModel to
 * load the matching stories. Each list that arrives through onStoriesChanged fills the adapter and
 * may jump to a default page, and each page change retitles the toolbar. The chosen content item
 * is registered with SelectionRegistry and unregistered when the screen is dismissed or home is
 * pressed, while the adapter's scroll state is passed on to any registered observers.
 */
package com.fenvetix.pregbaby.ui.nav.home.story

import unnamed.BaseActivity
import I3.AppResourceIds
import I3.AppStringIds
import I3.AppViewIds
import M3.SelectionRegistry
import Y3.ActivityStoriesBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import b4.AppComponentProvider
import h5.StoryItem
import unnamed.AppLogger
import i9.BuildVersion
import kotlinx.parcelize.Parcelize
import o9.StoryPagerCallbacks
import x5.StoryPageTransformer
import y5.StoryPagerAdapter
import z5.StoryContentViewModel
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject

class StoriesActivity : BaseActivity(), StoryPagerCallbacks<List<StoryItem>>, StoryScrollObserver {
    /**
     * This stays null until setupViews creates it, so a call to onStoriesChanged before then does
     * nothing to the pager.
     */
    private var pagerAdapter: StoryPagerAdapter? = null
    private lateinit var binding: ActivityStoriesBinding

    @Inject
    lateinit var vmFactory: StoryContentViewModel.Factory

    /**
     * This holds the last non-empty list from onStoriesChanged, and updateTitle maps pager
     * positions onto it.
     */
    private var stories: List<StoryItem> = listOf()

    // Reads the stories data passed with the launch intent
    private val storiesData: StoriesData? by lazy {
        val extras = intent?.extras ?: return@lazy null
        try {
            // From Tiramisu on, the type-checked overload is used. Any exception is logged and
            // gives null, so onCreate then loads nothing.
            if (BuildVersion.isAtLeastTiramisu()) {
                extras.getParcelable("EXTRA.storiesData", StoriesData::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<StoriesData>("EXTRA.storiesData")
            }
        } catch (e: Throwable) {
            AppLogger.error("BundleUtils", e) { "While extracting parcelable" }
            null
        }
    }
    /**
     * This is assigned in onCreate, and until then the story callbacks that use ?. are skipped.
     */
    private var contentViewModel: StoryContentViewModel? = null

    /**
     * This keeps the last value registered with SelectionRegistry, so unregisterSelection can
     * remove that same value.
     */
    private var selectedContent: SelectedContentItemData? = null

    data class SelectedContentItemData(
        val story: StoryItem,
        val contentItem: StoryItem.StoryContent,
    )

    /**
     * The adapter calls this as onDismissed, and it drops the registered selection before the
     * activity closes.
     */
    private fun onCloseStory() {
        unregisterSelection()
        finish()
    }

    private fun selectStoryPage(stories: List<StoryItem>) {
        when (val data = storiesData) {
            is StoriesData.TodayStories -> {
                // For example, with ids [a, b, c] and default b the index is 1, and the page is
                // shown without animation.
                val storyIndex = stories.indexOfFirst { it.id == data.defaultStoryId }
                binding.viewPager.setCurrentItem(storyIndex, false)
            }
            is StoriesData.DeeplinkStory -> {}
            null -> {}
        }
    }

    private fun unregisterSelection() {
        val selectedContent = selectedContent ?: return
        SelectionRegistry.unregister(this, selectedContent)
    }

    private fun updateTitle(position: Int) {
        // if position is out of bounds, finish the activity
        if (stories.isNotEmpty() && position > stories.lastIndex) {
            finish()
            return
        }
        // An empty list makes getOrNull return null, so the title is cleared.
        supportActionBar?.run {
            val title = stories.getOrNull(position)?.title
            setTitle(title)
        }
    }

    /**
     * Both variants are parcelable, so they travel under the same "EXTRA.storiesData" key that the
     * lazy reader and both factories use.
     */
    private sealed interface StoriesData : Parcelable {

        @Parcelize
        data class TodayStories(val selectedStoryIds: List<String>, val defaultStoryId: String) :
            StoriesData

        @Parcelize
        data class DeeplinkStory(val storyId: String, val slideId: String?) : StoriesData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentProvider.component().inject(this)

        binding = ActivityStoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The views are set up before any load is requested, so binding and pagerAdapter exist
        // when stories come back.
        setupViews()

        val viewModel =
            ViewModelProvider(this, vmFactory)[StoryContentViewModel::class.java]
        contentViewModel = viewModel

        when (val data = storiesData) {
            is StoriesData.TodayStories -> viewModel.loadStories(data.selectedStoryIds)
            is StoriesData.DeeplinkStory -> viewModel.loadStory(data.storyId, data.slideId)
            null -> {}
        }

        viewModel.setupTracking(this, this, "StoryContentScreen")
    }

    private var userScrolling = false

    /**
     * The set ignores duplicate callbacks. forEach walks a snapshot, so a callback may add or
     * remove itself while being notified.
     */
    private val scrollCallbacks = CopyOnWriteArraySet<StoryScrollObserver.Callback>()

    override val isUserScrolling: Boolean
        get() = userScrolling

    override fun addScrollCallback(callback: StoryScrollObserver.Callback) {
        scrollCallbacks.add(callback)
    }

    override fun removeScrollCallback(callback: StoryScrollObserver.Callback) {
        scrollCallbacks.remove(callback)
    }

    /**
     * The adapter calls this. The flag is stored before the callbacks run, so isUserScrolling
     * already matches when they read it.
     */
    private fun onUserScrollChange(userScrolling: Boolean) {
        this.userScrolling = userScrolling
        scrollCallbacks.forEach { it.onScrollChanged(userScrolling) }
    }

    private fun setupViews() {

        // findViewById only works here because setContentView ran first in onCreate.
        setSupportActionBar(findViewById<Toolbar>(AppViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeActionContentDescription(AppStringIds.homeActionDescription)
        }

        pagerAdapter = StoryPagerAdapter(
            activity = this,
            onDismissed = this::onCloseStory,
            onUserScrollChanged = this::onUserScrollChange,
        )

        binding.viewPager.adapter = pagerAdapter

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // This also fires when the page is changed from code in selectStoryPage, onNextStory
            // and onPreviousStory, so the title follows every move.
            override fun onPageSelected(position: Int) {
                updateTitle(position)
            }
        })

        binding.viewPager.setPageTransformer(StoryPageTransformer())
    }

    override fun onStoryChanged(story: StoryItem) {
        contentViewModel?.updateStory(story)
    }

    override fun onContentSelected(story: StoryItem, contentItem: StoryItem.StoryContent) {
        // Every selected item is stored and registered, but only slides are passed to the view
        // model.
        selectedContent = SelectedContentItemData(story, contentItem)
        if (contentItem is StoryItem.StoryContent.StoryContentSlide) {
            contentViewModel?.selectSlide(story, contentItem)
        }
        // The property is copied into a local val so it has a non-null type for register.
        val selectedContent = selectedContent ?: return
        SelectionRegistry.register(this, selectedContent)
    }

    override fun onStoriesChanged(data: List<StoryItem>, fromCache: Boolean) {
        // An empty result closes the screen instead of showing an empty pager.
        if (data.isEmpty()) {
            finish()
            return
        }
        // stories is set before the page is changed, so updateTitle reads the new list.
        stories = data
        pagerAdapter?.setStories(data)
        selectStoryPage(data)
    }

    override fun onNextStory() {
        // For example, on page 2 of 3 items nextIndex is 3, which is not below 3, so the activity
        // finishes.
        val nextIndex = binding.viewPager.currentItem + 1
        // it will be empty if called before stories are loaded
        val size = binding.viewPager.adapter?.itemCount ?: 0
        if (nextIndex >= size) {
            finish()
        } else {
            binding.viewPager.currentItem = nextIndex
        }
    }

    override fun onPreviousStory() {
        val previousIndex = binding.viewPager.currentItem - 1
        binding.viewPager.currentItem = previousIndex
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up/home button drops the selection, then the default handling runs.
        if (item.itemId == android.R.id.home) {
            unregisterSelection()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun todayIntent(
            context: Context,
            selectedStoryIds: List<String>,
            defaultStoryId: String
        ): Intent? {
            // Both factories return null when the storiesEnabled resource is false, so callers
            // must handle a null intent.
            if (!context.resources.getBoolean(AppResourceIds.storiesEnabled)) return null
            return Intent(context, StoriesActivity::class.java).apply {
                putExtra(
                    "EXTRA.storiesData",
                    StoriesData.TodayStories(selectedStoryIds, defaultStoryId)
                )
            }
        }

        /**
         * slideId may be null, and it is passed on unchanged to loadStory.
         */
        fun deeplinkIntent(context: Context, storyId: String, slideId: String?): Intent? {
            if (!context.resources.getBoolean(AppResourceIds.storiesEnabled)) return null
            return Intent(context, StoriesActivity::class.java).apply {
                putExtra("EXTRA.storiesData", StoriesData.DeeplinkStory(storyId, slideId))
            }
        }
    }
}
