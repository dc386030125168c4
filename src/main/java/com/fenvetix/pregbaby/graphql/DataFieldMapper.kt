/*
 * Apollo ResponseFieldMapper for the top-level Data result, passing the reader unchanged to the
 * Data companion's invoke.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<CommunityProfileQuery.Data> {
    override fun map(responseReader: ResponseReader): CommunityProfileQuery.Data = CommunityProfileQuery.Data.invoke(responseReader)
}
