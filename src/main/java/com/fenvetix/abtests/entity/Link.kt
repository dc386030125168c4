package com.fenvetix.abtests.entity

/**
 * Private, so visible only inside this file.
 */
private data class Link(
    val start: Int,
    val end: Int,
    val url: String,
)
