package unnamed

import com.fenvetix.pregbaby.api.model.community.Group

/**
 * The signed-in member's community profile as the community API answers it: the member's
 * [screenName] and the [groups] the member belongs to (pending memberships left out).
 */
data class GroupsResponse(
    val screenName: String,
    val groups: List<Group>,
)
