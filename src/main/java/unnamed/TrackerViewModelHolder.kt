package unnamed

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.CommunityRequest
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.repository.CommunityRepository
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The community tab's view model: the member's community home (screen name, birth club, joined
 * and popular groups, suggested topics) from the community groups' [repository], as the
 * [CommunityData] the tab's feed shows. [refreshState] asks for the signed-in member's home,
 * with the birth club of the active child's birth (or due) month. The toolbar bell's count is the
 * [notifications] repository's unread count, as the home feed's bell shows it. The posts module
 * shows the selected tab's posts from the [groups] API: the trending posts, the trying-to-conceive
 * group's, the birth club's or those of the member's groups.
 */
class TrackerViewModelHolder(
    application: Application,
    private val repository: CommunityRepository,
    notifications: NotificationRepository,
    private val groups: CommunityGroupsRepository,
) : BaseViewModel(application) {

    private var lastRequest: CommunityRequest? = null
    private var birthClub: com.fenvetix.pregbaby.api.model.community.Group? = null

    /** The posts module: the selected tab's posts, while they load or after they failed. */
    private val posts = MutableStateFlow(CommunityPost(PostContent(emptyList(), null, GroupCarouselType.Trending), true, false))

    override val uiState: LiveData<CalendarLoadingState> = combine(repository.communityDataFlow, notifications.unreadCount, posts) { data, count, posts -> toState(data, count, posts) }.asLiveData()

    /** Delivers each state to [screen] while [owner] is alive: its load state first, then its kind's callback. */
    fun bind(owner: LifecycleOwner, screen: ScreenTrackable, tag: String) {
        uiState.observe(owner) { screen.onLoadingStateChanged(it) }
        attach(owner, screen, tag)
    }

    /** Loads the member's community home; a refresh that is not [force]d skips a request already made. */
    suspend fun refreshState(force: Boolean) {
        val request = UserSession.currentUser()?.let { user ->
            val calendar = Calendar.getInstance()
            user.currentChild?.let { calendar.timeInMillis = it.birthdateTimestamp }
            CommunityRequest(user.globalId, calendar[Calendar.MONTH] + 1, calendar[Calendar.YEAR])
        }
        if (!force && request != null && request == lastRequest) return
        lastRequest = request
        repository.fetchProfile(request)
        loadPosts(posts.value.content.selectedGroup)
    }

    /** Shows the posts of tab [group] (again after a failure); the tab already shown is left as it is. */
    fun selectPosts(group: GroupCarouselType) {
        if (group != posts.value.content.selectedGroup) viewModelScope.launch { loadPosts(group) }
    }

    fun reloadPosts() {
        viewModelScope.launch { loadPosts(posts.value.content.selectedGroup) }
    }

    private suspend fun loadPosts(group: GroupCarouselType) {
        posts.value = CommunityPost(posts.value.content.copy(selectedGroup = group), true, false)
        val club = birthClub
        val user = UserSession.currentUser()
        @Suppress("UNCHECKED_CAST")
        val result = when {
            group == GroupCarouselType.BirthClub && club != null -> groupPosts(club.id)
            group == GroupCarouselType.TtcGroup -> groupPosts(getApplication<Application>().getString(R.string.community__other__group_id__ttc).toLong())
            group == GroupCarouselType.MyGroups && user != null ->
                (StoreHelper.runWithApi(groups.api, PostsFromUserGroupsQuery(user.globalId, PostSort.entries.first()), MapperLambda(3, groups.api)) as? ApiSuccess<*>)?.data as List<Post2>?
            else -> (StoreHelper.runWithApi(groups.api, TrendingPostsQuery(), MapperLambda(4, groups.api)) as? ApiSuccess<*>)?.data as List<Post2>?
        }
        posts.value = CommunityPost(PostContent(result.orEmpty(), null, group), false, result == null)
    }

    /** The posts of group [id] (the postsByGroup query), or null when they failed to load. */
    private suspend fun groupPosts(id: Long): List<Post2>? =
        (groups.groupFlow(id).first() as? ApiSuccess<*>)?.let { (it.data as PostsFromGroup).posts }

    fun showMoreJoinedGroups() {
        viewModelScope.launch { repository.showMoreJoinedGroups() }
    }

    private fun toState(resource: DeferredResource<com.fenvetix.pregbaby.ui.nav.community.CommunityData>, notificationsCount: Int, posts: CommunityPost): CalendarLoadingState =
        when (resource) {
            is DeferredResource.Initial -> InitialUiState()
            is DeferredResource.Loading -> UiStateLoading()
            is DeferredResource.Error -> ErrorWithCause(
                getApplication<Application>().getString(
                    if (resource.type == DeferredResource.Error.Type.Network) R.string.no_network_connectivity_dialog_message
                    else R.string.error_failed_loading_description
                ),
                resource.cause,
            )
            is DeferredResource.Success -> resource.data.let { data ->
                birthClub = data.birthClub
                val ttc = UserSession.currentUser()?.mode is PreconceptionWrapper
                UiStateContent(
                    CommunityData(
                        profileHeader = ApiSuccess(UserSession.currentUser()),
                        screenName = data.screenName,
                        birthClub = data.birthClub,
                        joinedGroups = data.joinedGroups,
                        joinedGroupsWindowSize = data.joinedGroupsWindowSize,
                        trendingPosts = posts.content.posts,
                        // The tabs: the trending posts; the trying-to-conceive group's for a member trying to conceive, else
                        // the birth club's when there is one; and the joined groups' when she has joined any.
                        feedSettings = posts.copy(content = posts.content.copy(groups = listOfNotNull(GroupCarouselType.Trending,
                            GroupCarouselType.TtcGroup.takeIf { ttc }, GroupCarouselType.BirthClub.takeIf { !ttc && data.birthClub != null },
                            GroupCarouselType.MyGroups.takeIf { data.joinedGroups.isNotEmpty() }))),
                        suggestedTopics = data.suggestedTopics.resource.orEmpty(),
                        popularGroups = when (val groups = data.popularGroups) {
                            is DeferredResource.Success -> ApiSuccess(groups.data)
                            is DeferredResource.Loading -> ConsentDisabledState(groups.cached)
                            is DeferredResource.Error -> ApiError(groups.message, httpCode = groups.httpCode, cause = groups.cause)
                            is DeferredResource.Initial -> ConsentLoading()
                        },
                        notificationsCount = notificationsCount,
                    ),
                    true,
                )
            }
        }

    /** Builds the view model over the application and the graph's community repository. */
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TrackerViewModelHolder(application, PregBabyApplication.getDaggerComponent().communityRepository(),
                AppComponentHolder.appComponent.notificationRepositoryProvider.get() as NotificationRepository,
                AppComponentHolder.appComponent.createCacheDataSourceFactory()) as T
    }
}

/** The fragment's view model of type [VM], built from the app's graph (TrackerViewModelHolder.Factory). */
inline fun <reified VM : ViewModel> Fragment.injectedViewModels(): Lazy<VM> =
    viewModels<VM> { TrackerViewModelHolder.Factory(requireActivity().application) }
