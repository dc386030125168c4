/*
 * Reads one element of a Group list by opening it as an object and handing it to GroupReader.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupListReader : (ResponseReader.ListItemReader) -> CommunityProfileQuery.Group {
    override fun invoke(reader: ResponseReader.ListItemReader): CommunityProfileQuery.Group = reader.readObject(GroupReader)
}
