package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The home feed's community module (HomeViewModel2 builds it): for each content bundle, the latest
 * posts of the member's community group, at most five, without the posts the remote config's
 * blocked terms name, as [CommunityModuleData] (GroupsCardMapper kind 1) in a
 * [CommunityModuleDataUpdate]. The group is the trying-to-conceive group
 * (community__other__group_id__ttc) for a member in preconception, and otherwise the birth club of
 * the child's birth (or due) month, as the Community tab finds it ([community]); with no birth
 * club the module is off. While the member hides the module (homeFeedShowCommunityModule, followed
 * as a flow) the module is off. [value] keeps the last result with posts, which GroupsCardMapper
 * kind 0 shows again while loading is off or fails.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CacheSection(
    @JvmField val application: PregBabyApplication,
    private val remoteConfig: BcRemoteConfig,
    private val groups: CommunityGroupsRepository,
    private val appPreferences: AppPreferences,
    source: Flow<Any?>,
) : ViewStateHolder {

    @JvmField
    var value: Any? = null

    private val flow: Flow<Any?>

    private val community = PregBabyApplication.getDaggerComponent().communityRepository()

    override fun getState(): Flow<Any?> = flow

    init {
        val posts: Flow<Any?> = source.flatMapLatest { bundle -> postsOf(bundle as ContentBundle) }
        val kept: Flow<Any?> = flow { posts.collect(GroupsCardMapper(this, this@CacheSection, 0)) }
        val data: Flow<Any?> = flow { kept.collect(GroupsCardMapper(this, this@CacheSection, 1)) }
        flow = combine(data, appPreferences.homeFeedShowCommunityModule.asFlow()) { module, shown -> CommunityModuleDataUpdate((module as CommunityModuleData?).takeIf { shown }) }
            .distinctUntilChanged()
    }

    /** The posts state of the bundle's member: loading first, then the group's posts or the error. */
    private fun postsOf(bundle: ContentBundle): Flow<Any?> {
        val ttc = StageUtils.isPreconception(bundle.metadata.userSegment)
        val birth = bundle.metadata.child.toCalendar()
        return flow {
            emit(ConsentLoading())
            val groupId = if (ttc) application.getString(R.string.community__other__group_id__ttc).toLong()
            else community.birthClubGroupFlow(birth[Calendar.MONTH] + 1, birth[Calendar.YEAR]).first().resource?.id
            if (groupId == null) return@flow emit(ConsentDisabledState(null))
            groups.groupFlow(groupId).collect { result ->
                emit(
                    when (result) {
                        is ApiSuccess<*> -> {
                            val group = result.data as PostsFromGroup
                            @Suppress("UNCHECKED_CAST")
                            val kept = withoutBlockedTerms(group.posts).take(5) as List<com.fenvetix.pregbaby.api.model.community.Post>
                            ApiSuccess(PostsResult2(kept, group.groupReference, if (ttc) TtcGroupConfig else BirthClubConfig))
                        }
                        null -> ConsentLoading()
                        else -> result
                    }
                )
            }
        }
    }

    /** The posts whose lowercased title contains none of the blocked terms, in their order. */
    private fun withoutBlockedTerms(posts: List<Post2>): List<Post2> {
        val terms = remoteConfig.blockedTerms.value
        if (terms.isEmpty()) return posts
        return posts.filter { post -> terms.none { post.title.lowercase(Locale.ROOT).contains(it) } }
    }
}
