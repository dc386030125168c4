/*
 * Wraps the join outcome strings from the server in an enum.
 */
package com.fenvetix.pregbaby.graphql.type

import com.apollographql.apollo.api.EnumValue

enum class JoinResponse(override val rawValue: String) : EnumValue {
    JOINEDGROUP("joinedGroup"),
    REQUESTEDTOJOIN("requestedToJoin"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Compares against each constant's rawValue exactly and case-sensitively. Any unmatched
         * string, such as "joined", yields UNKNOWN__ rather than throwing.
         */
        fun safeValueOf(rawValue: String): JoinResponse {
            for (value in values()) {
                if (value.rawValue == rawValue) {
                    return value
                }
            }
            return UNKNOWN__
        }
    }
}
