/*
 * Holds optional promo fields as nullable strings, each defaulting to null when omitted.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

data class PromoModule(
    val title: String? = null,
    val catText: String? = null,
    val targetUrl: String? = null,
    val thumbnail: String? = null,
    val stageNames: String? = null
)
