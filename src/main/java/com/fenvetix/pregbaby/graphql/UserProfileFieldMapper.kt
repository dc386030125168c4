/*
 * Apollo ResponseFieldMapper that reads a UserProfile object by handing the response reader to the
 * UserProfile companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UserProfileFieldMapper : ResponseFieldMapper<CommunityProfileQuery.UserProfile> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.UserProfile = CommunityProfileQuery.UserProfile.invoke(responseReader)
}
