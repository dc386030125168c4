package com.fenvetix.pregbaby.ui.story

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvetix.abtests.entity.AfcDiscoverTabUiType
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import unnamed.AdItem2
import unnamed.App
import unnamed.BaseActivity
import unnamed.CallbackDispatcher2
import unnamed.DiscoverPromo
import unnamed.DiscoverPromoFragment
import unnamed.DiscoverTabData
import unnamed.LazyInvoker
import unnamed.PageChangeDispatcher
import unnamed.PollStory
import unnamed.QuizStory
import unnamed.Slides
import unnamed.SnowplowManager
import unnamed.StoriesBinding
import unnamed.StoriesData
import unnamed.StoriesHost
import unnamed.Story
import unnamed.StoryAdFragment
import unnamed.StoryAnalyticsEvent
import unnamed.StoryPlayingListener
import unnamed.StoryPollFragment
import unnamed.StoryQuizFragment
import unnamed.StoryRepository
import unnamed.StoryVideoFragment
import unnamed.StoryViewerFragment
import unnamed.TodayStories
import unnamed.TodayStoryState
import unnamed.Video
import unnamed.getParcelableCompat
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The stories screen: a pager of story packs (slides, videos, polls, quizzes, ads and the Discover
 * promo) opened on today's stories, the Discover tab's stories or one deep-linked story, as its
 * "EXTRA.storiesData" extra says. Swiping past the last story closes it.
 */
class StoriesActivity : BaseActivity(), StoriesHost {

    lateinit var binding: StoriesBinding

    /** The stories and their history, from the app's graph. */
    internal val storyRepository: StoryRepository by lazy { App.appComponent.createStoryRepository() }

    /** The stories in the pager, in page order; empty until they are loaded. */
    var stories: List<Story> = emptyList()

    override var storiesLoaded: Boolean = false

    /** The pages that follow the screen's state (ads, quizzes, videos), registered while resumed. */
    val listeners = CopyOnWriteArraySet<StoryPlayingListener>()

    private val storiesData: TodayStoryState? by lazy { LazyInvoker(this, 13).invoke() as TodayStoryState? }

    private var pagerAdapter: StoriesPagerAdapter? = null

    /** What the screen was opened with; null when the extra is missing or unreadable. */
    fun extractStoriesData(): TodayStoryState? = intent?.extras?.getParcelableCompat<TodayStoryState>(EXTRA_STORIES_DATA)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drawn edge to edge: the insets listener moves the toolbar and the pager clear of the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        binding = StoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher2(this, 23))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = StoriesPagerAdapter(this)
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 13))

        val data = storiesData
        // Without what to show there is nothing to load.
        if (data == null) {
            finish()
            return
        }
        lifecycleScope.launch {
            val loaded = when (data) {
                is TodayStories -> storyRepository.buildHomeFeed(data.selectedStoryIds, data.contentStage)
                is DiscoverTabData -> storyRepository.buildDiscoverFeed(data.selectedStoryIds, null)
                // A link that names a slide opens its slides story on that slide.
                is StoriesData -> storyRepository.filterAndFill(listOf(data.storyId)).map {
                    if (it is Slides && !data.slideId.isNullOrEmpty()) it.copy(isCompleted = false, lastViewedSlideId = data.slideId) else it
                }
                else -> emptyList()
            }
            // An empty result closes the screen instead of showing an empty pager.
            if (loaded.isEmpty()) {
                finish()
                return@launch
            }
            stories = loaded
            adapter.setStories(loaded)
            val defaultStoryId = when (data) {
                is TodayStories -> data.defaultStoryId
                is DiscoverTabData -> data.defaultStoryId
                is StoriesData -> data.storyId
                else -> null
            }
            val index = loaded.indexOfFirst { it.id == defaultStoryId }
            if (index > 0) binding.pager.setCurrentItem(index, false)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun completeStory(story: Story) {
        lifecycleScope.launch { storyRepository.refreshStory(story) }
    }

    /** Moves to the next story; past the last one the end page closes the screen. */
    override fun showNextStory() {
        binding.pager.currentItem = binding.pager.currentItem + 1
    }

    /** Moves to the previous story; on the first one the pager stays put. */
    fun showPreviousStory() {
        binding.pager.currentItem = binding.pager.currentItem - 1
    }

    /** Leaves the stories for the Discover tab's categories, which the opener shows on RESULT_OK. */
    override fun openCategories() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /** A story page has been opened: its view is tracked with where the story was opened from. */
    fun openStoryContent(story: Story, event: StoryAnalyticsEvent) {
        SnowplowManager.trackScreenView(this, event.internalPageId, event.sourceContextTactic, story.id, emptyList())
    }

    /**
     * One page a story, each shown by the fragment of its kind and reading it from "ARGS.story",
     * and an empty page after the last story, which closes the screen when it is reached.
     */
    private class StoriesPagerAdapter(activity: StoriesActivity) : FragmentStateAdapter(activity) {
        private var stories: List<Story> = emptyList()

        fun setStories(stories: List<Story>) {
            this.stories = stories
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = if (stories.isEmpty()) 0 else stories.size + 1

        override fun createFragment(position: Int): Fragment {
            val story = stories.getOrNull(position) ?: return Fragment()
            val fragment: Fragment = when (story) {
                is Slides -> StoryViewerFragment()
                is Video -> StoryVideoFragment()
                is PollStory -> StoryPollFragment()
                is QuizStory -> StoryQuizFragment()
                is AdItem2 -> StoryAdFragment()
                is DiscoverPromo -> DiscoverPromoFragment()
                else -> Fragment()
            }
            fragment.arguments = bundleOf(ARGS_STORY to story)
            return fragment
        }
    }

    companion object {
        private const val EXTRA_STORIES_DATA = "EXTRA.storiesData"
        private const val ARGS_STORY = "ARGS.story"

        /**
         * Opens the stories of the Discover tab at [storyId]. No intent is returned when stories
         * are turned off for the discover tab.
         */
        fun newIntent(context: Context, stories: List<Story>, storyId: String, uiType: AfcDiscoverTabUiType): Intent? {
            if (!context.resources.getBoolean(R.bool.feature_flag__stories__discover)) return null
            val ids = stories.map { it.id }
            return Intent(context, StoriesActivity::class.java)
                .putExtra(EXTRA_STORIES_DATA, DiscoverTabData(ids, storyId, uiType))
        }
    }
}
