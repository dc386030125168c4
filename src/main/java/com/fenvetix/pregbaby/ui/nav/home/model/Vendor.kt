package com.fenvetix.pregbaby.ui.nav.home.model

/**
 * One vendor of a registry, known by its id.
 */
data class Vendor(val id: Long)
