/*
 * Loads stories from the repository, sorts or merges them, and pushes one result into the flow
 * collector. Each path first emits ErrorEvent(null). It then emits either ConnectivityState when
 * the chosen stories are empty, or one ContentState. The carousel week comes from a start time
 * kept in preferences, which is set on the first carousel load and can be pinned through the Api's
 * override flags.
 */
package unnamed

import com.fenvetix.abtests.entity.AfcDiscoverTabUiType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the discover tab content for the layout type selected by the A/B test:
 * - grid: a single feed built from the stage's stories and the story map;
 * - carousel: the story map merged with the stories of the selected week.
 */
   suspend fun FlowCollector<ContentState>.loadDiscoverTab(
    stage: StageDay,
    cfg: Analytics2,
    storyRepo: StoryFeedSource,
    ds: LocaleSource,
    prefs: AppPreferences,
    cs: Api
) {

    emit(ErrorEvent(null))

    when (cfg.discoverTabUiType()) {
        AfcDiscoverTabUiType.Grid -> {
            val currentWeekStories = storyRepo.loadStories(stage)

            // An empty current-week list ends the load with ConnectivityState, and the story map
            // is not fetched then.
            if (currentWeekStories.isEmpty()) {
                emit(
                    ConnectivityState(),
                )
                return
            }

            emitFeed(
                storyRepo.loadStoryMap().values.flatten(),
                currentWeekStories
            )
        }

        AfcDiscoverTabUiType.Carousel -> {
            // The cast assumes prefs is AppPreferencesImpl; any other implementation throws
            // ClassCastException here.
            var firstTime = (prefs as AppPreferencesImpl).discoverCarouselStartTime.get()

            if (firstTime <= 0) {
                firstTime = System.currentTimeMillis()
                prefs.discoverCarouselStartTime.set(firstTime)
            }

            // Clamped at 0, so a current time before the stored start still gives week 1.
            val daysPassed = daysBetween(firstTime, System.currentTimeMillis()).let { if (it < 0) 0 else it }

            // Weeks 1..4 cycle from the first recorded time unless a week override is enabled
            var currentWeek = daysPassed / 7 % 4 + 1
            // For example, 30 days gives 30/7 = 4, 4 % 4 = 0, so week 1, and 10 days gives week 2.
            // An override outside 1..4 is ignored.
            if (cs.isWeekOverrideEnabled.get()) {
                val w = cs.overrideWeek.get()
                if (w in 1..4) currentWeek = w
            }

            val selectedWeekStories = storyRepo.loadWeekStories(currentWeek, stage)

            if (selectedWeekStories.isEmpty()) {
                emit(ConnectivityState())
                return
            }

            val allStories = storyRepo.loadStoryMap()

            emit(
                ContentState(
                    Carousel(
                        buildMap {
                            putAll(allStories)
                            // Added second, so a key in both maps keeps the selected week's value.
                            putAll(selectedWeekStories)
                        }
                    )
                )
            )
        }
    }
}

private suspend fun FlowCollector<ContentState>.emitFeed(
    carouselSource: List<StoryInfo>,
    gridSource: List<StoryInfo>,
) {
    val otherStories = mutableListOf<StoryInfo>()
    val otherCarouselStories = mutableListOf<StoryInfo>()
    // Each source is sorted with its own comparator before being split by isCarouselStory, so the
    // order within each group comes from that sort.
    for (s in carouselSource.sortedWith(StoryComparator(15))) {
        if (s.isCarouselStory) {
            otherCarouselStories.add(s)
        } else {
            otherStories.add(s)
        }
    }

    val weekStories = mutableListOf<StoryInfo>()
    val weekCarouselStories = mutableListOf<StoryInfo>()
    for (s in gridSource.sortedWith(StoryComparator(16))) {
        if (s.isCarouselStory) {
            weekCarouselStories.add(s)
        } else {
            weekStories.add(s)
        }
    }

    // The feed order is the other non-carousel stories, then the stage's non-carousel stories,
    // then the stage's carousel stories, then the other carousel stories.
    emit(
        ContentState(
            FeedContent(
                (otherStories.asSequence() + weekStories.asSequence() + weekCarouselStories + otherCarouselStories).toList()
            )
        )
    )
}
