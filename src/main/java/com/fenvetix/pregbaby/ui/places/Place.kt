/*
 * Holds a resolved place's address parts and optional attribution strings.
 */
package com.fenvetix.pregbaby.ui.places

data class Place(
    val street: String,
    val city: String,
    val state: String,
    val postalCode: String,
    val attributions: List<String>? = null
)
