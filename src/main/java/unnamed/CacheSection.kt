package unnamed

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The home feed's community module (HomeViewModel2 builds it): for each content bundle, the latest
 * posts of the member's community group, at most five, without the posts the remote config's
 * blocked terms name, as [CommunityModuleData] (GroupsCardMapper kind 1) in a
 * [CommunityModuleDataUpdate]. The group the community repository serves here is the
 * trying-to-conceive group (community__other__group_id__ttc), for a member in preconception; for
 * other stages, and while the member hides the module (homeFeedShowCommunityModule), the module is
 * off. [value] keeps the last result with posts, which GroupsCardMapper kind 0 shows again while
 * loading is off or fails.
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

    override fun getState(): Flow<Any?> = flow

    init {
        val posts: Flow<Any?> = source.flatMapLatest { bundle -> postsOf(bundle as ContentBundle) }
        val kept: Flow<Any?> = flow { posts.collect(GroupsCardMapper(this, this@CacheSection, 0)) }
        flow = flow<Any?> { kept.collect(GroupsCardMapper(this, this@CacheSection, 1)) }
            .map { CommunityModuleDataUpdate(it as CommunityModuleData?) }
            .distinctUntilChanged()
    }

    /** The posts state of the bundle's member: loading first, then the group's posts or the error. */
    private fun postsOf(bundle: ContentBundle): Flow<Any?> {
        if (!appPreferences.homeFeedShowCommunityModule.currentValue() ||
            !StageUtils.isPreconception(bundle.metadata.userSegment)
        ) {
            return flowOf(ConsentDisabledState(null))
        }
        val groupId = application.getString(R.string.community__other__group_id__ttc).toLong()
        return flow {
            emit(ConsentLoading())
            groups.groupFlow(groupId).collect { result ->
                emit(
                    when (result) {
                        is ApiSuccess<*> -> {
                            val group = result.data as PostsFromGroup
                            @Suppress("UNCHECKED_CAST")
                            val kept = withoutBlockedTerms(group.posts).take(5) as List<com.fenvetix.pregbaby.api.model.community.Post>
                            ApiSuccess(PostsResult2(kept, group.groupReference, TtcGroupConfig))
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
