/*
 * Models a calendar search JSON response as a payload that holds a list of documents and a result
 * count.
 */
package com.fenvetix.pregbaby.api.model

/**
 * Representation of the JSON response of a calendar search.
 */
class CalendarSearchResponse {
    /**
     * Every field starts as null and has a private setter, so callers can read these values but
     * not change them.
     */
    var payload: Payload? = null
        private set

    class Payload {
        var docs: List<Doc>? = null
            private set
        var numResults: Int? = null
            private set

        class Doc {
            var snippet: String? = null
                private set
            var title: String? = null
                private set
            var type: String? = null
                private set
            var url: String? = null
                private set
        }
    }
}
