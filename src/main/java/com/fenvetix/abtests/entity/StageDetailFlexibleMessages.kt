/*
 * Typed stage-detail messages: each has a required Type, Position and ctaUrl, plus optional image,
 * text and weeks. The empty companions give extensions a receiver.
 */
package com.fenvetix.abtests.entity

data class StageDetailFlexibleMessages(
    val messages: List<Message>
) {
    data class Message(
        val type: Type,
        val image: String?,
        val title: String?,
        val description: String?,
        val ctaUrl: String,
        val position: Position,
        val weeks: List<Int>?
    )

    enum class Type {
        YourBaby,
        YourBody,
        Highlights,
        BabySize,
        ;

        companion object
    }

    enum class Position {
        Top,
        Bottom,
        ;

        companion object
    }

    companion object
}
