/*
 * Adapts an upstream flow of consent feed states before passing each value to the downstream
 * collector, and kind selects the behaviour. With kind 0 it smooths states: loading passes
 * through, and disabled or error states fall back to the last non-empty success cached in
 * holder.value. Any other kind maps the success data to CommunityModuleData for the community
 * card, or to null when there is no data.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

class GroupsCardMapper(
    val collector: FlowCollector<Any?>,
    val holder: CacheSection,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind){
            0->{
                val cached = holder.value as ConsentFeedData?
                // keep showing the last non-empty result while loading is disabled or failed
                val processedData = when (val state = value as ConsentFeedData) {
                    is ConsentLoading -> state
                    is ConsentDisabledState -> (cached as? ApiSuccess<*>) ?: state
                    is ApiError -> (cached as? ApiSuccess<*>) ?: state
                    is ApiSuccess<*> ->
                        if ((state.data as PostsResult2).posts.isEmpty()) {
                            // An empty post list is reported as loading and is not cached, so a
                            // later disabled or error state still reuses the earlier non-empty
                            // result.
                            ConsentLoading()
                        } else {
                            // Only non-empty successes are cached, and this is the value the
                            // disabled and error branches fall back to.
                            holder.value = state
                            state
                        }
                }
                collector.emit(processedData)}
            else->{  val result =
                (value as ConsentFeedData)
                    .data as PostsResult2?

                val context = holder.application

                // A state carrying no data produces a null module downstream.
                val moduleData = if (result != null) {
                    val posts = result.posts
                    val groupReference = result.groupReference
                    val request = result.request

                    // A referenced group supplies its own title; without one, the generic
                    // my-groups title is used.
                    val groupOrGroupsTitle =
                        groupReference?.title
                            ?: context.getString(R.string.community_module__my_groups__title)

                    // The exhaustive match on the request type picks one description string per
                    // group kind.
                    val description = when (request) {
                        is BirthClubConfig -> context.getString(R.string.community_module__birth_club__description)
                        is TtcGroupConfig -> context.getString(R.string.community_module__ttc_group__description)
                        is MyGroupsConfig -> context.getString(R.string.community_module__my_groups__description)
                    }

                    // The see-all target is the referenced group, or my groups when there is no
                    // reference.
                    val seeAllLink =if (groupReference != null) PostsSource.Group(groupReference) else PostsSource.MyGroups
                    CommunityModuleData(
                        title = groupOrGroupsTitle,
                        description = description,
                        postsSource = seeAllLink,
                        posts = posts
                    )
                } else null
                collector.emit(moduleData)}
        }
    }
}
