/*
 * Holds a poll and its answers, each answer with its own vote count and sortOrder value.
 */
package com.fenvetix.pregbaby.api.model

data class Poll(
    val id: Long,
    val url: String,
    val title: String,
    val description: String?,
    val answers: List<Answer>,
) {
    data class Answer(
        val id: Long,
        val text: String,
        val votesCount: Long,
        val sortOrder: Int,
    )
}
