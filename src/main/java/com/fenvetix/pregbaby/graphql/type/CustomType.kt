/*
 * Maps three GraphQL custom scalars for the Apollo client: typeName gives the scalar's name in the
 * schema, and className gives the Kotlin class that holds its values.
 */
package com.fenvetix.pregbaby.graphql.type

import com.apollographql.apollo.api.ScalarType

enum class CustomType : ScalarType {
    DATETIME {
        override fun className(): String {
            // All three scalars, DateTime and HTML included, are kept as plain strings; nothing
            // here parses them into richer types.
            return "kotlin.String"
        }

        override fun typeName(): String {
            return "DateTime"
        }
    },
    HTML {
        override fun className(): String {
            return "kotlin.String"
        }

        override fun typeName(): String {
            return "HTML"
        }
    },
    ID {
        override fun className(): String {
            return "kotlin.String"
        }

        override fun typeName(): String {
            return "ID"
        }
    }
}
