/*
 * Function object that turns a ResponseReader into a UserProfile by delegating to the companion's
 * invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserProfileReader : (ResponseReader) -> CommunityProfileQuery.UserProfile {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.UserProfile = CommunityProfileQuery.UserProfile.invoke(reader)
}
