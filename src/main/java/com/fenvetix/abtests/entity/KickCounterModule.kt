/*
 * Non-null kick counter content: headline, call-to-action text, fallback description, covered week
 * numbers and the movements to list.
 */
package com.fenvetix.abtests.entity

data class KickCounterModule(
    val headline: String,
    val ctaText: String,
    val defaultDescription: String,
    val weeks: List<Int>,
    val movements: List<Movement>
) {
    data class Movement(
        val type: MovementType,
        val name: String,
        val description: String
    )
    enum class MovementType {
        Kick, Jab, Poke, Roll, Swish, Flutter;
        companion object
    }

    companion object
}
