/*
 * Adapts the Apollo ResponseFieldMapper interface so that a Birthclubs object is read by handing
 * the reader to the companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BirthclubsFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Birthclubs> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Birthclubs = CommunityProfileQuery.Birthclubs.invoke(responseReader)
}
