/*
 * Maps a response reader to the community profile query's Data by delegating to Data's
 * reader-based constructor.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class CommunityProfileQueryResponseFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Data> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Data =
        CommunityProfileQuery.Data(responseReader)
}
