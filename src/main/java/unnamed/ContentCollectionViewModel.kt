package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The content collection landing screen (ContentCollectionLandingActivity): loads the collection
 * named by the screen's feed name from [repository] and publishes it as a [LandingState]. The
 * feed name is kept in [savedState] so that [retry] reloads the same collection.
 */
class ContentCollectionViewModel(
    val repository: ContentCollectionRepository,
    val profileRepository: ProfileRepository,
    val savedState: SavedStateHandle,
    application: PregBabyApplication,
) : BaseViewModel(application) {

    private val collection = MutableStateFlow<ContentCollection?>(null)

    /** The loaded collection as the screen's state; the collection carries no web link to share. */
    override val uiState: LiveData<*> = stateIn(this, collection.filterNotNull().map { LandingState(it, null) })

    /** Loads the collection [feedName]; a failure shows the loading error message. */
    suspend fun loadFeed(feedName: String) {
        savedState[KEY_FEED_NAME] = feedName
        try {
            collection.value = repository.loadCollection(feedName)
        } catch (e: Exception) {
            Logger2.error(TAG, e) { "Cannot load content collection $feedName" }
            showMessage(R.string.error_failed_loading_description, e)
        }
    }

    /** Loads the last asked-for collection again. */
    fun retry() {
        val feedName = savedState.get<String>(KEY_FEED_NAME) ?: return
        viewModelScope.launch { loadFeed(feedName) }
    }

    /** Opens [article]: an article page in the article screen, any other page in the web view. */
    fun openArticle(context: Context, article: ContentOverviewItem) {
        val url = article.url
        if (url.isEmpty()) return
        val metadata = ContentTrackingMetadata(appArea = "Content Collection")
        val intent = if (ArticleUrlParser.isArticleUrl(context, url)) {
            ArticleActivity.createArticleIntent(context, ArticleUrlParser.parseArticleUrl(url), metadata, null)
        } else {
            WebViewActivity.createIntent(context, url, trackingMetadata = metadata)
        }
        context.startActivity(intent)
    }

    /** Builds the view model over the app component's content collection repository. */
    object Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val appComponent = App.appComponent
            return ViewModelFactory13(3).apply {
                app = appComponent.applicationHolder.value as PregBabyApplication
                repo = appComponent.createItemCacheDataSourceFactory()
                profileRepo = appComponent.providerP.get() as ProfileRepository
            }.create(modelClass, extras)
        }
    }

    private companion object {
        const val TAG = "ContentCollection"
        const val KEY_FEED_NAME = "STATE.feedName"
    }
}
