/*
 * Holds a search term, its total hit count and its articles, whose title and description are
 * CharSequence and so may carry styled text.
 */
package com.fenvetix.pregbaby.api.model

data class CalendarSearchResults(val searchTerm: String, val totalSize: Int, val articles: List<Article>) {

    data class Article(val type: String, val url: String, val title: CharSequence, val description: CharSequence?)
}
