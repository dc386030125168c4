package com.fenvetix.abtests.entity

/**
 * A link found in an opt-in text: its character range and target url.
 */
internal data class Link(
    val start: Int,
    val end: Int,
    val url: String,
)
