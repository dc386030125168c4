package com.fenvetix.pregbaby.ui.nav.home.model

/**
 * A registry linked to another one, known by its id.
 */
data class LinkedRegistry(val id: Long)
