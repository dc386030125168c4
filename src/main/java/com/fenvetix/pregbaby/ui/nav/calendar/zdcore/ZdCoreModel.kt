package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

import com.google.gson.annotations.SerializedName

/**
 * Equality and hashing compare zdId and every element of p. The service names the id "zdid"
 * (as ZdCoreModelJson reads it).
 */
data class ZdCoreModel(@SerializedName("zdid") val zdId: String, val p: List<String>)
