/*
 * Mutable, all-nullable holders for a calendar search reply: a payload with a result count and
 * documents carrying type, title, snippet and url.
 */
package com.fenvetix.service.search.model

class CalendarSearchResponse @JvmOverloads constructor(
    var payload: Payload? = null
) {
    class Payload @JvmOverloads constructor(
        var numResults: Int? = null,
        var docs: List<Doc>? = null
    ) {
        class Doc @JvmOverloads constructor(
            var type: String? = null,
            var title: String? = null,
            var snippet: String? = null,
            var url: String? = null
        )
    }
}
