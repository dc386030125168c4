/*
 * Writes the community profile query's variables into a request: globalUserId as a string, then
 * month and year as integers, each read from the wrapped query.
 */
package com.fenvetix.pregbaby.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import java.io.IOException

class CommunityProfileQueryVariablesMarshaller(private val query: CommunityProfileQuery) : InputFieldMarshaller {

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("globalUserId", query.globalUserId)
        writer.writeInt("month", query.month)
        writer.writeInt("year", query.year)
    }
}
