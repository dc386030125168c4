/*
 * Snapshot of everything the community screen shows, emitted as the data of the repository's
 * community flow and wrapped in a UiState by the view model; suggested topics and popular groups
 * each carry their own loading state.
 */
package com.fenvetix.pregbaby.ui.nav.community

import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.community.Group
import com.fenvetix.pregbaby.api.model.community.Topic

data class CommunityData(
    val screenName: String,
    val birthClub: Group?,
    val joinedGroups: List<Group>,
    val joinedGroupsWindowSize: Int,
    val suggestedTopics: DeferredResource<List<Topic>>,
    val popularGroups: DeferredResource<List<Group>>,
) {
    /**
     * Prints counts and the birth club title instead of whole lists to keep log output short; a
     * deferred resource without a value prints null for its size.
     */
    override fun toString(): String {
        return "CommunityData(" +
                "screenName=$screenName, " +
                "birthClub=${birthClub?.title}, " +
                "joinedGroups=${joinedGroups.size}, " +
                "joinedGroupsWindowSize=${joinedGroupsWindowSize}, " +
                "suggestedTopics=${suggestedTopics.resource?.size}, " +
                "popularGroups=${popularGroups.resource?.size}" +
                ")"
    }
}
