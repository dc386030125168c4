package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

/**
 * Equality and hashing compare zdId and every element of p.
 */
data class ZdCoreModel(val zdId: String, val p: List<String>)
