/*
 * Function object that turns a ResponseReader into a Birthclubs by delegating straight to the
 * companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object BirthclubsReader : (ResponseReader) -> CommunityProfileQuery.Birthclubs {
    override fun invoke(reader: ResponseReader): CommunityProfileQuery.Birthclubs = CommunityProfileQuery.Birthclubs.invoke(reader)
}
