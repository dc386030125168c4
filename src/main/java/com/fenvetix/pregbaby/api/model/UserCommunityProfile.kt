/*
 * Holds a user's community screen name and the groups they joined.
 */
package com.fenvetix.pregbaby.api.model

import com.fenvetix.pregbaby.api.model.community.Group

data class UserCommunityProfile(
    val screenName: String,
    val joinedGroups: List<Group>,
)
