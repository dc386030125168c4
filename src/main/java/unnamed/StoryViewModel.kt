package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view model of a slides story page: it records the slide the user has reached. */
internal class StoryViewModel(private val repository: StoryRepository) : ViewModel() {

    /** Records [slide] as where the user is in [story], so the story reopens there. */
    suspend fun trackStoryView(story: Slides, slide: Slide2) {
        repository.markStoryViewed(story.placement, story.id, slide.id)
    }

    /** Builds the view model over the stories repository of the app's graph. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            StoryViewModel(App.appComponent.createStoryRepository()) as T
    }
}
